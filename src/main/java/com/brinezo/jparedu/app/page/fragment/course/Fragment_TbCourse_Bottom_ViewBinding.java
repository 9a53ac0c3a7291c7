/*
 * Three groups of the same shape are bound, one each for the first, two and three stage ids. Each
 * group is a RecyclerView, an open-all TextView and an open-all RelativeLayout. The course name
 * text, the introduction text and the tag row are bound as well, and all lookups search the root
 * view handed to the constructor.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

/**
 * Assigns this fragment's layout views to its fields when bound; unbind() sets them back to null.
 */
public class Fragment_TbCourse_Bottom_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the binding as already released.
   */
  private Fragment_TbCourse_Bottom target;

  public Fragment_TbCourse_Bottom_ViewBinding(Fragment_TbCourse_Bottom target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view has another type. The
    // quoted text names the field in that error.
    target.first_stage_recycler = Utils.findRequiredViewAsType(source, R.id.first_stage_recycler, "field 'first_stage_recycler'", RecyclerView.class);
    target.two_stage_recycler = Utils.findRequiredViewAsType(source, R.id.two_stage_recycler, "field 'two_stage_recycler'", RecyclerView.class);
    target.three_stage_recycler = Utils.findRequiredViewAsType(source, R.id.three_stage_recycler, "field 'three_stage_recycler'", RecyclerView.class);
    target.two_open_all_tv = Utils.findRequiredViewAsType(source, R.id.two_open_all_tv, "field 'two_open_all_tv'", TextView.class);
    target.three_open_all_tv = Utils.findRequiredViewAsType(source, R.id.three_open_all_tv, "field 'three_open_all_tv'", TextView.class);
    target.first_open_all_tv = Utils.findRequiredViewAsType(source, R.id.first_open_all_tv, "field 'first_open_all_tv'", TextView.class);
    target.two_open_all_rl = Utils.findRequiredViewAsType(source, R.id.two_open_all_rl, "field 'two_open_all_rl'", RelativeLayout.class);
    target.first_open_all_rl = Utils.findRequiredViewAsType(source, R.id.first_open_all_rl, "field 'first_open_all_rl'", RelativeLayout.class);
    target.three_open_all_rl = Utils.findRequiredViewAsType(source, R.id.three_open_all_rl, "field 'three_open_all_rl'", RelativeLayout.class);
    target.tb_course_name_tv = Utils.findRequiredViewAsType(source, R.id.tb_course_name_tv, "field 'tb_course_name_tv'", TextView.class);
    target.tb_course_Introduction_tv = Utils.findRequiredViewAsType(source, R.id.tb_course_Introduction_tv, "field 'tb_course_Introduction_tv'", TextView.class);
    target.tb_course_tag_ll = Utils.findRequiredViewAsType(source, R.id.tb_course_tag_ll, "field 'tb_course_tag_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    Fragment_TbCourse_Bottom target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields, so the binding keeps no reference to the fragment afterwards.
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment lives on. Any use of them
    // after this point meets null.
    target.first_stage_recycler = null;
    target.two_stage_recycler = null;
    target.three_stage_recycler = null;
    target.two_open_all_tv = null;
    target.three_open_all_tv = null;
    target.first_open_all_tv = null;
    target.two_open_all_rl = null;
    target.first_open_all_rl = null;
    target.three_open_all_rl = null;
    target.tb_course_name_tv = null;
    target.tb_course_Introduction_tv = null;
    target.tb_course_tag_ll = null;
  }
}
