/*
 * Binds the fragment's views to its fields. The constructor finds each view by id inside the given
 * source view and stores it in the matching field, and unbind sets all seven fields back to null.
 * Between the two calls the fields hold the views; after unbind they are null.
 */
package com.brinezo.jparedu.app.page.fragment.important;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Fragment_ImportantCourse_ViewBinding implements Unbinder {
  private Fragment_ImportantCourse target;

  public Fragment_ImportantCourse_ViewBinding(Fragment_ImportantCourse target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the field when the id is missing from the
    // source view or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.good_course_recycle, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_myPoint_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.sort_new_rl = Utils.findRequiredViewAsType(source, R.id.sort_new_rl, "field 'sort_new_rl'", RelativeLayout.class);
    target.sort_hot_rl = Utils.findRequiredViewAsType(source, R.id.sort_hot_rl, "field 'sort_hot_rl'", RelativeLayout.class);
    target.feedback_rl = Utils.findRequiredViewAsType(source, R.id.feedback_rl, "field 'feedback_rl'", RelativeLayout.class);
    target.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
    target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_ImportantCourse target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.sort_new_rl = null;
    target.sort_hot_rl = null;
    target.feedback_rl = null;
    target.hot_tv = null;
    target.new_tv = null;
  }
}
