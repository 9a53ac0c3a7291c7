/*
 * Binds the views of one inflated layout into fields of HomeMineFragment and later releases them,
 * as a ButterKnife Unbinder. The constructor takes the fragment and the root view. It finds each
 * of 51 view ids under that root, casts each view to the field's declared type and assigns it
 * straight into the fragment's field. unbind clears those same 51 fields and drops the stored
 * fragment. Calls must go constructor first, then unbind once, because a second unbind throws.
 */
package com.brinezo.jparedu.app.page.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;
import com.youth.banner.Banner;

/**
 * The fragment fields written here must be visible to this package, since they are assigned
 * directly and not through setters.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; it is null afterwards, and that null is the only
   * thing that marks the bindings as cleared.
   */
  private HomeMineFragment target;

  /**
   * source must be the root of a layout that contains every id below. A lookup that finds no view,
   * or finds a view of the wrong class, throws IllegalStateException, and the message carries the
   * quoted field description. If that happens, fields bound on earlier lines stay assigned on the
   * fragment.
   */
  public HomeMineFragment_ViewBinding(HomeMineFragment target, View source) {
    this.target = target;

    // Here the avatar field maps to an id with a different name, as textView_userName does on the
    // next line. The quoted string serves only to name the field in a lookup failure.
    target.imageView_avatar = Utils.findRequiredViewAsType(source, R.id.imageView_fragment_mine_avatar, "field 'imageView_avatar'", ImageView.class);
    target.textView_userName = Utils.findRequiredViewAsType(source, R.id.please_login_tv, "field 'textView_userName'", TextView.class);
    // The seven sign-in day labels are separate fields, each bound to its own id from
    // sign_in_one_tv to sign_in_seven_tv, not gathered into a list.
    target.sign_in_one_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_one_tv, "field 'sign_in_one_tv'", TextView.class);
    target.sign_in_two_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_two_tv, "field 'sign_in_two_tv'", TextView.class);
    target.sign_in_three_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_three_tv, "field 'sign_in_three_tv'", TextView.class);
    target.sign_in_four_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_four_tv, "field 'sign_in_four_tv'", TextView.class);
    target.sign_in_five_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_five_tv, "field 'sign_in_five_tv'", TextView.class);
    target.sign_in_six_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_six_tv, "field 'sign_in_six_tv'", TextView.class);
    target.sign_in_seven_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_seven_tv, "field 'sign_in_seven_tv'", TextView.class);
    target.textView_bookOrderName = Utils.findRequiredViewAsType(source, R.id.textView_bookOrderName, "field 'textView_bookOrderName'", TextView.class);
    target.sign_in_bt = Utils.findRequiredViewAsType(source, R.id.sign_in_bt, "field 'sign_in_bt'", Button.class);
    target.notice_red_point_image = Utils.findRequiredViewAsType(source, R.id.notice_red_point_image, "field 'notice_red_point_image'", ImageView.class);
    target.sign_in_day_tv = Utils.findRequiredViewAsType(source, R.id.sign_in_day_tv, "field 'sign_in_day_tv'", TextView.class);
    target.score_task_tv = Utils.findRequiredViewAsType(source, R.id.score_task_tv, "field 'score_task_tv'", TextView.class);
    target.all_score_rl = Utils.findRequiredViewAsType(source, R.id.all_score_rl, "field 'all_score_rl'", RelativeLayout.class);
    target.study_time_rl = Utils.findRequiredViewAsType(source, R.id.study_time_rl, "field 'study_time_rl'", RelativeLayout.class);
    target.mine_class_rl = Utils.findRequiredViewAsType(source, R.id.mine_class_rl, "field 'mine_class_rl'", RelativeLayout.class);
    target.notice_image = Utils.findRequiredViewAsType(source, R.id.notice_image, "field 'notice_image'", ImageView.class);
    target.sign_in_rl = Utils.findRequiredViewAsType(source, R.id.sign_in_rl, "field 'sign_in_rl'", RelativeLayout.class);
    target.score_line_rl = Utils.findRequiredViewAsType(source, R.id.score_line_rl, "field 'score_line_rl'", RelativeLayout.class);
    // Although the name ends in tl, this view is cast as a LinearLayout, so the layout element
    // with id sign_in_tag_tl must be a LinearLayout or a subclass of it.
    target.sign_in_tag_tl = Utils.findRequiredViewAsType(source, R.id.sign_in_tag_tl, "field 'sign_in_tag_tl'", LinearLayout.class);
    target.all_score_number_tv = Utils.findRequiredViewAsType(source, R.id.all_score_number_tv, "field 'all_score_number_tv'", TextView.class);
    target.study_time_number_tv = Utils.findRequiredViewAsType(source, R.id.study_time_number_tv, "field 'study_time_number_tv'", TextView.class);
    target.mine_class_details_tv = Utils.findRequiredViewAsType(source, R.id.mine_class_details_tv, "field 'mine_class_details_tv'", TextView.class);
    target.mine_collect_rl = Utils.findRequiredViewAsType(source, R.id.mine_collect_rl, "field 'mine_collect_rl'", RelativeLayout.class);
    target.mine_test_rl = Utils.findRequiredViewAsType(source, R.id.mine_test_rl, "field 'mine_test_rl'", RelativeLayout.class);
    target.mine_answer_tag_rl = Utils.findRequiredViewAsType(source, R.id.mine_answer_tag_rl, "field 'mine_answer_tag_rl'", RelativeLayout.class);
    target.mine_subscription_tag_rl = Utils.findRequiredViewAsType(source, R.id.mine_subscription_tag_rl, "field 'mine_subscription_tag_rl'", RelativeLayout.class);
    target.mine_class_tag_rl = Utils.findRequiredViewAsType(source, R.id.mine_class_tag_rl, "field 'mine_class_tag_rl'", RelativeLayout.class);
    target.mine_learning_record_rl = Utils.findRequiredViewAsType(source, R.id.mine_learning_record_rl, "field 'mine_learning_record_rl'", RelativeLayout.class);
    target.mine_experts_rl = Utils.findRequiredViewAsType(source, R.id.mine_experts_rl, "field 'mine_experts_rl'", RelativeLayout.class);
    target.mine_book_subscription_rl = Utils.findRequiredViewAsType(source, R.id.mine_book_subscription_rl, "field 'mine_book_subscription_rl'", RelativeLayout.class);
    target.mine_posters_share_rl = Utils.findRequiredViewAsType(source, R.id.mine_posters_share_rl, "field 'mine_posters_share_rl'", RelativeLayout.class);
    target.mine_recommend_rl = Utils.findRequiredViewAsType(source, R.id.mine_recommend_rl, "field 'mine_recommend_rl'", RelativeLayout.class);
    target.mine_hnf_rl = Utils.findRequiredViewAsType(source, R.id.mine_hnf_rl, "field 'mine_hnf_rl'", RelativeLayout.class);
    target.mine_setting_rl = Utils.findRequiredViewAsType(source, R.id.mine_setting_rl, "field 'mine_setting_rl'", RelativeLayout.class);
    target.mine_myCache_title_rl = Utils.findRequiredViewAsType(source, R.id.mine_myCache_title_rl, "field 'mine_myCache_title_rl'", RelativeLayout.class);
    target.mine_version_update_rl = Utils.findRequiredViewAsType(source, R.id.mine_version_update_rl, "field 'mine_version_update_rl'", RelativeLayout.class);
    // Both RecyclerView fields only receive the view here; no adapter or layout manager is set on
    // them by this binder.
    target.home_recycle = Utils.findRequiredViewAsType(source, R.id.home_recycle, "field 'home_recycle'", RecyclerView.class);
    target.child_school_recycle = Utils.findRequiredViewAsType(source, R.id.child_school_recycle, "field 'child_school_recycle'", RecyclerView.class);
    target.add_first_child_rl = Utils.findRequiredViewAsType(source, R.id.add_first_child_rl, "field 'add_first_child_rl'", RelativeLayout.class);
    target.sign_question_mark_image = Utils.findRequiredViewAsType(source, R.id.sign_question_mark_image, "field 'sign_question_mark_image'", ImageView.class);
    target.collect_image = Utils.findRequiredViewAsType(source, R.id.collect_image, "field 'collect_image'", ImageView.class);
    target.test_image = Utils.findRequiredViewAsType(source, R.id.test_image, "field 'test_image'", ImageView.class);
    target.answer_tag_image = Utils.findRequiredViewAsType(source, R.id.answer_tag_image, "field 'answer_tag_image'", ImageView.class);
    target.subscription_tag_image = Utils.findRequiredViewAsType(source, R.id.subscription_tag_image, "field 'subscription_tag_image'", ImageView.class);
    target.class_tag_image = Utils.findRequiredViewAsType(source, R.id.class_tag_image, "field 'class_tag_image'", ImageView.class);
    target.learning_record_image = Utils.findRequiredViewAsType(source, R.id.learning_record_image, "field 'learning_record_image'", ImageView.class);
    target.experts_image = Utils.findRequiredViewAsType(source, R.id.experts_image, "field 'experts_image'", ImageView.class);
    // The banner field maps to id banner_fragment_main, and that view must be the Banner class
    // from com.youth.banner or a subclass.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_main, "field 'banner'", Banner.class);
    // This is the last binding; webEnvi is cast as a Button, the second Button field after
    // sign_in_bt.
    target.webEnvi = Utils.findRequiredViewAsType(source, R.id.webEnvi, "field 'webEnvi'", Button.class);
  }

  /**
   * Releases the fragment's view references so that, after this call, it no longer points at views
   * from the bound layout.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the fragment's fields are still
    // reachable below.
    HomeMineFragment target = this.target;
    // Traced case: the first unbind finds the fragment, clears this.target and nulls every field.
    // A second call reads null here and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binder keeps no reference to the fragment once
    // unbind returns.
    this.target = null;

    // Nulls the same 51 fields the constructor set, in the same order. A binding added to the
    // constructor needs a matching line here, or the fragment keeps that view after unbind.
    target.imageView_avatar = null;
    target.textView_userName = null;
    target.sign_in_one_tv = null;
    target.sign_in_two_tv = null;
    target.sign_in_three_tv = null;
    target.sign_in_four_tv = null;
    target.sign_in_five_tv = null;
    target.sign_in_six_tv = null;
    target.sign_in_seven_tv = null;
    target.textView_bookOrderName = null;
    target.sign_in_bt = null;
    target.notice_red_point_image = null;
    target.sign_in_day_tv = null;
    target.score_task_tv = null;
    target.all_score_rl = null;
    target.study_time_rl = null;
    target.mine_class_rl = null;
    target.notice_image = null;
    target.sign_in_rl = null;
    target.score_line_rl = null;
    target.sign_in_tag_tl = null;
    target.all_score_number_tv = null;
    target.study_time_number_tv = null;
    target.mine_class_details_tv = null;
    target.mine_collect_rl = null;
    target.mine_test_rl = null;
    target.mine_answer_tag_rl = null;
    target.mine_subscription_tag_rl = null;
    target.mine_class_tag_rl = null;
    target.mine_learning_record_rl = null;
    target.mine_experts_rl = null;
    target.mine_book_subscription_rl = null;
    target.mine_posters_share_rl = null;
    target.mine_recommend_rl = null;
    target.mine_hnf_rl = null;
    target.mine_setting_rl = null;
    target.mine_myCache_title_rl = null;
    target.mine_version_update_rl = null;
    // Only the fragment's references to the two recyclers are dropped; their adapters are left
    // untouched.
    target.home_recycle = null;
    target.child_school_recycle = null;
    target.add_first_child_rl = null;
    target.sign_question_mark_image = null;
    target.collect_image = null;
    target.test_image = null;
    target.answer_tag_image = null;
    target.subscription_tag_image = null;
    target.class_tag_image = null;
    target.learning_record_image = null;
    target.experts_image = null;
    target.banner = null;
    // After this line, none of the 51 fields the constructor set still holds a view. Fragment code
    // that reads them after unbind gets null.
    target.webEnvi = null;
  }
}
