/*
 * Looks up the course detail screen's views by id and writes them into the activity's fields.
 * These cover the play area, the state layout, the video player, the no-WiFi, no-permission and
 * not-subscribed panels, the subscription and purchase controls, and a native ad block from the
 * com.qq.e ads library. Construction does every lookup at once. unbind() first drops the target
 * reference and then nulls each field, so the binding can be cleared only once. No click listeners
 * are attached here; clicks must be wired by the activity itself.
 */
package com.brinezo.jparedu.app.page.activity.course;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.player.video.RDPlayer;
import com.brinezo.statelayout.StateLayout;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Binds the course detail screen's 21 views; after unbind they are null.
 */
public class Activity_CourseDetail_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind(); null marks bindings that have already been cleared.
   */
  private Activity_CourseDetail target;

  @UiThread
  public Activity_CourseDetail_ViewBinding(Activity_CourseDetail target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this constructor runs. Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_CourseDetail_ViewBinding(Activity_CourseDetail target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws at bind time, and
    // the quoted field name appears in the error message.
    target.view_mainPage_topPaddingSpace = Utils.findRequiredViewAsType(source, R.id.view_mainPage_topPaddingSpace, "field 'view_mainPage_topPaddingSpace'", View.class);
    // Field names and layout ids differ, for example layout_playArea comes from
    // relativeLayout_course_playerArea. Renaming an id in the layout must be matched here, not in
    // the field name.
    target.layout_playArea = Utils.findRequiredViewAsType(source, R.id.relativeLayout_course_playerArea, "field 'layout_playArea'", RelativeLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout_courseDetail, "field 'stateLayout'", StateLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player_course_video, "field 'player'", RDPlayer.class);
    target.layout_infoArea = Utils.findRequiredViewAsType(source, R.id.relativeLayout_course_infoArea, "field 'layout_infoArea'", RelativeLayout.class);
    target.layout_noWiFi = Utils.findRequiredViewAsType(source, R.id.layout_course_player_noWiFi, "field 'layout_noWiFi'", LinearLayout.class);
    target.layout_noPermission = Utils.findRequiredViewAsType(source, R.id.layout_course_player_noPermission, "field 'layout_noPermission'", LinearLayout.class);
    target.layout_course_not_subscription = Utils.findRequiredViewAsType(source, R.id.layout_course_not_subscription, "field 'layout_course_not_subscription'", LinearLayout.class);
    target.subscription_rl = Utils.findRequiredViewAsType(source, R.id.subscription_rl, "field 'subscription_rl'", RelativeLayout.class);
    target.subscription_go_tv = Utils.findRequiredViewAsType(source, R.id.subscription_go_tv, "field 'subscription_go_tv'", TextView.class);
    target.price_course_tv = Utils.findRequiredViewAsType(source, R.id.price_course_tv, "field 'price_course_tv'", TextView.class);
    target.buy_course_button = Utils.findRequiredViewAsType(source, R.id.buy_course_button, "field 'buy_course_button'", Button.class);
    target.close_image = Utils.findRequiredViewAsType(source, R.id.close_image, "field 'close_image'", ImageView.class);
    target.other_function_image = Utils.findRequiredViewAsType(source, R.id.other_function_image, "field 'other_function_image'", ImageView.class);
    target.other_function_rl = Utils.findRequiredViewAsType(source, R.id.other_function_rl, "field 'other_function_rl'", RelativeLayout.class);
    target.login_tv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'login_tv'", TextView.class);
    // The last five fields are the native ad views: media view, poster image, download button,
    // close button and the NativeAdContainer that holds them.
    target.mMediaView = Utils.findRequiredViewAsType(source, R.id.gdt_media_view, "field 'mMediaView'", MediaView.class);
    target.mImagePoster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'mImagePoster'", ImageView.class);
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.btn_download, "field 'mDownloadButton'", Button.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'mCloseButton'", ImageButton.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'mContainer'", NativeAdContainer.class);
  }

  @Override
  public void unbind() {
    Activity_CourseDetail target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding counts as cleared as soon as the
    // guard passes.
    this.target = null;

    // Nulling each field releases the activity's references to the view tree once the screen no
    // longer needs it.
    target.view_mainPage_topPaddingSpace = null;
    target.layout_playArea = null;
    target.stateLayout = null;
    target.player = null;
    target.layout_infoArea = null;
    target.layout_noWiFi = null;
    target.layout_noPermission = null;
    target.layout_course_not_subscription = null;
    target.subscription_rl = null;
    target.subscription_go_tv = null;
    target.price_course_tv = null;
    target.buy_course_button = null;
    target.close_image = null;
    target.other_function_image = null;
    target.other_function_rl = null;
    target.login_tv = null;
    target.mMediaView = null;
    target.mImagePoster = null;
    target.mDownloadButton = null;
    target.mCloseButton = null;
    target.mContainer = null;
  }
}
