/*
 * Binds the views of an Activity_LocalSearchList into its fields and clears them again, following
 * ButterKnife's Unbinder contract. The constructor finds each view by resource id below a root
 * view and casts it to the field's type. unbind nulls the same fields so the activity no longer
 * holds its views. Binding has to happen before any use of those fields, and each binding can be
 * unbound once.
 */
package com.brinezo.jparedu.app.page.activity.local.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;
import com.brinezo.statelayout.StateLayout;

public class Activity_LocalSearchList_ViewBinding implements Unbinder {
  private Activity_LocalSearchList target;

  @UiThread
  public Activity_LocalSearchList_ViewBinding(Activity_LocalSearchList target) {
    // With no root given, the activity window's decor view is the root, so the content layout must
    // already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_LocalSearchList_ViewBinding(Activity_LocalSearchList target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes findRequiredViewAsType
    // throw, with the field named in the message.
    target.textView_mdToolbar_title = Utils.findRequiredViewAsType(source, R.id.textView_mdToolbar_title, "field 'textView_mdToolbar_title'", TextView.class);
    // The back field is bound to the toolbar's left-operation button, whose id differs from the
    // field name.
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageViewButton_mdToolbar_leftOperation, "field 'imageView_back'", ImageButton.class);
    target.stateLayout_searchList = Utils.findRequiredViewAsType(source, R.id.stateLayout_searchList, "field 'stateLayout_searchList'", StateLayout.class);
    target.refreshLayout_searchList = Utils.findRequiredViewAsType(source, R.id.refreshLayout_searchList, "field 'refreshLayout_searchList'", SwipeRefreshLayout.class);
    target.recyclerView_searchList = Utils.findRequiredViewAsType(source, R.id.recyclerView_searchList, "field 'recyclerView_searchList'", RecyclerView.class);
    target.rl_line = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rl_line'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Activity_LocalSearchList target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_mdToolbar_title = null;
    target.imageView_back = null;
    target.stateLayout_searchList = null;
    target.refreshLayout_searchList = null;
    target.recyclerView_searchList = null;
    target.rl_line = null;
  }
}
