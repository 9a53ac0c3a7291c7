/*
 * Uses ButterKnife to connect three views of Activity_Subscription_SearchList to its fields, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches whatever root it is given.
 */
package com.brinezo.jparedu.app.page.activity.subscription;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;
import com.brinezo.statelayout.StateLayout;

public class Activity_Subscription_SearchList_ViewBinding implements Unbinder {
  private Activity_Subscription_SearchList target;

  public Activity_Subscription_SearchList_ViewBinding(
      Activity_Subscription_SearchList target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Subscription_SearchList_ViewBinding(
      Activity_Subscription_SearchList target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, so the
    // layout must contain all three ids.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout_searchList, "field 'stateLayout'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_searchList, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_searchList, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Activity_Subscription_SearchList target = this.target;
    // unbind works only once: the target reference is dropped first, so a second call reaches this
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
