/*
 * Connects five fields of a Fragment_Course_bottom to views under the given root, and clears them
 * again on unbind. Every id must exist with the matching type, or construction fails. unbind may
 * run only once.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Fragment_Course_bottom_ViewBinding implements Unbinder {
  private Fragment_Course_bottom target;

  public Fragment_Course_bottom_ViewBinding(Fragment_Course_bottom target, View source) {
    this.target = target;

    target.rl_course_tag_title = Utils.findRequiredViewAsType(source, R.id.rl_course_tag_title, "field 'rl_course_tag_title'", RelativeLayout.class);
    target.recyclerView_myPoint_recordList = Utils.findRequiredViewAsType(source, R.id.recyclerView_myPoint_recordList, "field 'recyclerView_myPoint_recordList'", RecyclerView.class);
    // The field recyclerView maps to the id course_details_rc.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.course_details_rc, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView_fragment_course_2, "field 'recyclerView2'", RecyclerView.class);
    // The field refreshLayout maps to swipeRefreshLayout_myPoint_refresh.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_myPoint_refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_Course_bottom target = this.target;
    // A repeated unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_course_tag_title = null;
    target.recyclerView_myPoint_recordList = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;
  }
}
