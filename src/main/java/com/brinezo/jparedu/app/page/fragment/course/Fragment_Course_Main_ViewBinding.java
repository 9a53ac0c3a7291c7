/*
 * Connects the fields of a Fragment_Course_Main to views found by id under a given root view, and
 * later clears those fields again. The constructor does all lookups at once, so it must be given
 * the inflated layout root, and every listed id must be present there with the expected type.
 * unbind reverses the binding exactly once. Between the two calls, the fragment's view fields
 * point into that one hierarchy. After unbind they are all null.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Fragment_Course_Main_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null, and that also marks the binding as used up.
   */
  private Fragment_Course_Main target;

  /**
   * Each findRequiredViewAsType call fails with an exception that names the field if the id is
   * missing or the view has a different class, so one absent view stops the whole binding.
   */
  public Fragment_Course_Main_ViewBinding(Fragment_Course_Main target, View source) {
    this.target = target;

    target.compulsory_basis_recycle = Utils.findRequiredViewAsType(source, R.id.compulsory_basis_recycle, "field 'compulsory_basis_recycle'", RecyclerView.class);
    // The field name and the view id differ here (learning_record_orange versus
    // learning_record_tv). The description string names the field, so error messages show the
    // field name.
    target.learning_record_orange = Utils.findRequiredViewAsType(source, R.id.learning_record_tv, "field 'learning_record_orange'", TextView.class);
    target.main_tb_image = Utils.findRequiredViewAsType(source, R.id.main_tb_image, "field 'main_tb_image'", ImageView.class);
    target.main_tb_tv = Utils.findRequiredViewAsType(source, R.id.main_tb_tv, "field 'main_tb_tv'", TextView.class);
    target.root_careView = Utils.findRequiredViewAsType(source, R.id.root_careView, "field 'root_careView'", CardView.class);
    target.textView_mdToolbar_title = Utils.findRequiredViewAsType(source, R.id.textView_mdToolbar_title, "field 'textView_mdToolbar_title'", TextView.class);
    target.imageViewButton_mdToolbar_rightOperation = Utils.findRequiredViewAsType(source, R.id.imageViewButton_mdToolbar_rightOperation, "field 'imageViewButton_mdToolbar_rightOperation'", ImageButton.class);
    target.all_course_recycle = Utils.findRequiredViewAsType(source, R.id.all_course_recycle, "field 'all_course_recycle'", RecyclerView.class);
    target.main_all_rl = Utils.findRequiredViewAsType(source, R.id.main_all_rl, "field 'main_all_rl'", RelativeLayout.class);
    target.study_time_tv = Utils.findRequiredViewAsType(source, R.id.study_time_tv, "field 'study_time_tv'", TextView.class);
    target.study_time_tag_image = Utils.findRequiredViewAsType(source, R.id.study_time_tag_image, "field 'study_time_tag_image'", ImageView.class);
    // refreshLayout is bound to the id refreshLayout_fragment_main, not to an id matching its own
    // name.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_fragment_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.poster_page = Utils.findRequiredViewAsType(source, R.id.poster_page, "field 'poster_page'", ViewPager.class);
    target.main_tb_more_tv = Utils.findRequiredViewAsType(source, R.id.main_tb_more_tv, "field 'main_tb_more_tv'", TextView.class);
    target.letter_from_parents_rl = Utils.findRequiredViewAsType(source, R.id.letter_from_parents_rl, "field 'letter_from_parents_rl'", RelativeLayout.class);
    target.close_letter_from_parents_image = Utils.findRequiredViewAsType(source, R.id.close_letter_from_parents_image, "field 'close_letter_from_parents_image'", ImageView.class);
    target.letter_from_parents_image = Utils.findRequiredViewAsType(source, R.id.letter_from_parents_image, "field 'letter_from_parents_image'", ImageView.class);
    target.expert_main_more_tv = Utils.findRequiredViewAsType(source, R.id.expert_main_more_tv, "field 'expert_main_more_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    Fragment_Course_Main target = this.target;
    // A second call to unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so even an exception partway through
    // leaves this binding marked as used.
    this.target = null;

    // Nulling every bound field drops the fragment's references into the old view hierarchy, so
    // those views are no longer reachable through the fragment.
    target.compulsory_basis_recycle = null;
    target.learning_record_orange = null;
    target.main_tb_image = null;
    target.main_tb_tv = null;
    target.root_careView = null;
    target.textView_mdToolbar_title = null;
    target.imageViewButton_mdToolbar_rightOperation = null;
    target.all_course_recycle = null;
    target.main_all_rl = null;
    target.study_time_tv = null;
    target.study_time_tag_image = null;
    target.refreshLayout = null;
    target.poster_page = null;
    target.main_tb_more_tv = null;
    target.letter_from_parents_rl = null;
    target.close_letter_from_parents_image = null;
    target.letter_from_parents_image = null;
    target.expert_main_more_tv = null;
  }
}
