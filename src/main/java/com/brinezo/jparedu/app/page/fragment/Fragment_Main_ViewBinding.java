/*
 * Binds a Fragment_Main to its inflated layout: the constructor looks up each required view by id
 * and stores it in the matching fragment field, and unbind sets every one of those fields back to
 * null. Each lookup fails at once, naming the field, if the view is missing or of another type, so
 * a layout change that drops or retypes one of these ids breaks the screen when it opens. unbind
 * may run only once per binding, and the fields read as null after it.
 */
package com.brinezo.jparedu.app.page.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.brinezo.jparedu.R;
import com.brinezo.statelayout.StateLayout;
import com.youth.banner.Banner;

/**
 * Fills the fragment's view fields from its inflated layout and clears them again on unbind.
 */
public class Fragment_Main_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards, which is how a second unbind is detected.
   */
  private Fragment_Main target;

  /**
   * source is the view the ids are searched under; every lookup below throws IllegalStateException
   * if its id is absent, naming the quoted field in the message.
   */
  public Fragment_Main_ViewBinding(Fragment_Main target, View source) {
    this.target = target;

    // Refresh, state, scroll and banner containers; the class argument is checked, so the layout
    // must declare these exact types or subclasses.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_fragment_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout_fragment_main, "field 'stateLayout'", StateLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_fragment_main, "field 'scrollView'", NestedScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_fragment_main, "field 'banner'", Banner.class);
    // Three of the home lists: the horizontal row, hot recommendations and good courses, each a
    // RecyclerView.
    target.horizontal_recyclerView = Utils.findRequiredViewAsType(source, R.id.horizontal_recyclerView, "field 'horizontal_recyclerView'", RecyclerView.class);
    target.hot_recommend_recycle = Utils.findRequiredViewAsType(source, R.id.hot_recommend_recycle, "field 'hot_recommend_recycle'", RecyclerView.class);
    // The back-to-top button is an ImageButton; declaring it as another view type in the layout
    // fails the type check.
    target.button_toTop = Utils.findRequiredViewAsType(source, R.id.button_fragment_main_toTop, "field 'button_toTop'", ImageButton.class);
    target.good_course_recycle = Utils.findRequiredViewAsType(source, R.id.good_course_recycle, "field 'good_course_recycle'", RecyclerView.class);
    // The more links and section headers from here on are plain TextView and RelativeLayout
    // lookups; none is optional, so each id must stay in the layout.
    target.hot_recommend_more_tv = Utils.findRequiredViewAsType(source, R.id.hot_recommend_more_tv, "field 'hot_recommend_more_tv'", TextView.class);
    target.main_more_good_rl = Utils.findRequiredViewAsType(source, R.id.main_more_good_rl, "field 'main_more_good_rl'", RelativeLayout.class);
    target.limit_close_rl = Utils.findRequiredViewAsType(source, R.id.limit_close_rl, "field 'limit_close_rl'", RelativeLayout.class);
    target.main_limit_top_rl = Utils.findRequiredViewAsType(source, R.id.main_limit_top_rl, "field 'main_limit_top_rl'", RelativeLayout.class);
    target.course_title_tv = Utils.findRequiredViewAsType(source, R.id.course_title_tv, "field 'course_title_tv'", TextView.class);
    target.textView_fragment_main_local_more = Utils.findRequiredViewAsType(source, R.id.textView_fragment_main_local_more, "field 'textView_fragment_main_local_more'", TextView.class);
    target.ac_main_image = Utils.findRequiredViewAsType(source, R.id.ac_main_image, "field 'ac_main_image'", ImageView.class);
    target.good_course_boot_rl = Utils.findRequiredViewAsType(source, R.id.good_course_boot_rl, "field 'good_course_boot_rl'", RelativeLayout.class);
    // Local-section views: the container, its title and its more link, bound alongside
    // local_main_rl further down.
    target.linearLayout_fragment_local = Utils.findRequiredViewAsType(source, R.id.linearLayout_fragment_local, "field 'linearLayout_fragment_local'", LinearLayout.class);
    target.textView_fragment_main_title_local = Utils.findRequiredViewAsType(source, R.id.textView_fragment_main_title_local, "field 'textView_fragment_main_title_local'", TextView.class);
    target.textView_hotKeyword = Utils.findRequiredViewAsType(source, R.id.textView_fragment_main_hotKeyword, "field 'textView_hotKeyword'", TextView.class);
    target.main_radio_recommend_more_tv = Utils.findRequiredViewAsType(source, R.id.main_radio_recommend_more_tv, "field 'main_radio_recommend_more_tv'", TextView.class);
    // The check uses the field's type, RelativeLayout, not the id name; the view with this id must
    // be a RelativeLayout or a subclass.
    target.layout_search = Utils.findRequiredViewAsType(source, R.id.frameLayout_fragment_main_search, "field 'layout_search'", RelativeLayout.class);
    target.imageView_search = Utils.findRequiredViewAsType(source, R.id.imageView_fragment_main_search, "field 'imageView_search'", ImageView.class);
    target.linearLayout_fragment_main_moduleSpace = Utils.findRequiredViewAsType(source, R.id.linearLayout_fragment_main_moduleSpace, "field 'linearLayout_fragment_main_moduleSpace'", LinearLayout.class);
    target.main_radio_recommend_recycle = Utils.findRequiredViewAsType(source, R.id.main_radio_recommend_recycle, "field 'main_radio_recommend_recycle'", RecyclerView.class);
    // Badge image views for the module entries and, at the end, messages; each module badge is
    // paired with a LinearLayout bound just below under the same id stem plus _ll.
    target.badge_subscription = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_subscription, "field 'badge_subscription'", BGABadgeImageView.class);
    target.badge_class = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_class, "field 'badge_class'", BGABadgeImageView.class);
    target.badge_subject = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_subject, "field 'badge_subject'", BGABadgeImageView.class);
    target.badge_radio = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_radio, "field 'badge_radio'", BGABadgeImageView.class);
    target.badge_fragment_main_course = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_course, "field 'badge_fragment_main_course'", BGABadgeImageView.class);
    // The _ll containers for the five module badges, in the same order as the badges above.
    target.badge_fragment_main_subscription_ll = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_subscription_ll, "field 'badge_fragment_main_subscription_ll'", LinearLayout.class);
    target.badge_fragment_main_class_ll = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_class_ll, "field 'badge_fragment_main_class_ll'", LinearLayout.class);
    target.badge_fragment_main_subject_ll = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_subject_ll, "field 'badge_fragment_main_subject_ll'", LinearLayout.class);
    target.badge_fragment_main_radio_ll = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_radio_ll, "field 'badge_fragment_main_radio_ll'", LinearLayout.class);
    target.badge_fragment_main_course_ll = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_course_ll, "field 'badge_fragment_main_course_ll'", LinearLayout.class);
    target.local_main_rl = Utils.findRequiredViewAsType(source, R.id.local_main_rl, "field 'local_main_rl'", RelativeLayout.class);
    target.badge_message = Utils.findRequiredViewAsType(source, R.id.badge_fragment_main_message, "field 'badge_message'", BGABadgeImageView.class);
  }

  /**
   * Clears every field the constructor set, so the fragment no longer holds these views; a field
   * added to the constructor needs a matching null here.
   */
  @Override
  public void unbind() {
    Fragment_Main target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the fragment first; the local copy is what the following lines clear.
    this.target = null;

    // From here every view field is set to null in the same order it was bound.
    target.refreshLayout = null;
    target.stateLayout = null;
    target.scrollView = null;
    target.banner = null;
    target.horizontal_recyclerView = null;
    target.hot_recommend_recycle = null;
    target.button_toTop = null;
    target.good_course_recycle = null;
    target.hot_recommend_more_tv = null;
    target.main_more_good_rl = null;
    target.limit_close_rl = null;
    target.main_limit_top_rl = null;
    target.course_title_tv = null;
    target.textView_fragment_main_local_more = null;
    target.ac_main_image = null;
    target.good_course_boot_rl = null;
    target.linearLayout_fragment_local = null;
    target.textView_fragment_main_title_local = null;
    target.textView_hotKeyword = null;
    target.main_radio_recommend_more_tv = null;
    target.layout_search = null;
    target.imageView_search = null;
    target.linearLayout_fragment_main_moduleSpace = null;
    target.main_radio_recommend_recycle = null;
    target.badge_subscription = null;
    target.badge_class = null;
    target.badge_subject = null;
    target.badge_radio = null;
    target.badge_fragment_main_course = null;
    target.badge_fragment_main_subscription_ll = null;
    target.badge_fragment_main_class_ll = null;
    target.badge_fragment_main_subject_ll = null;
    target.badge_fragment_main_radio_ll = null;
    target.badge_fragment_main_course_ll = null;
    target.local_main_rl = null;
    target.badge_message = null;
  }
}
