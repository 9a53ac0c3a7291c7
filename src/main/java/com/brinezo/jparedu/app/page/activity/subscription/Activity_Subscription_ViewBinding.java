/*
 * Uses ButterKnife to bind the views of Activity_Subscription to its fields, and clears them on
 * unbind. The layout supplies four groups, named all, video, radio and free. Each group has a
 * title RelativeLayout, a TextView and a second RelativeLayout, and a ViewPager held in
 * viewPager_content comes last. Creating the binding fills all thirteen fields in one pass. unbind
 * sets the same thirteen fields back to null, so the activity must not use them after that.
 */
package com.brinezo.jparedu.app.page.activity.subscription;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Activity_Subscription_ViewBinding implements Unbinder {
  private Activity_Subscription target;

  public Activity_Subscription_ViewBinding(Activity_Subscription target) {
    // Using the decor view as the root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Subscription_ViewBinding(Activity_Subscription target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is missing under source or the view is not of
    // the given class, and the message names the field. A failure partway through leaves the
    // fields assigned before it still set.
    target.all_title_rl = Utils.findRequiredViewAsType(source, R.id.all_title_rl, "field 'all_title_rl'", RelativeLayout.class);
    target.all_subscription_tv = Utils.findRequiredViewAsType(source, R.id.all_subscription_tv, "field 'all_subscription_tv'", TextView.class);
    target.all_subscription_line_rl = Utils.findRequiredViewAsType(source, R.id.all_subscription_line_rl, "field 'all_subscription_line_rl'", RelativeLayout.class);
    target.video_title_rl = Utils.findRequiredViewAsType(source, R.id.video_title_rl, "field 'video_title_rl'", RelativeLayout.class);
    target.video_subscription_tv = Utils.findRequiredViewAsType(source, R.id.video_subscription_tv, "field 'video_subscription_tv'", TextView.class);
    target.video_subscription_line_rl = Utils.findRequiredViewAsType(source, R.id.video_subscription_line_rl, "field 'video_subscription_line_rl'", RelativeLayout.class);
    target.radio_title_rl = Utils.findRequiredViewAsType(source, R.id.radio_title_rl, "field 'radio_title_rl'", RelativeLayout.class);
    target.radio_subscription_tv = Utils.findRequiredViewAsType(source, R.id.radio_subscription_tv, "field 'radio_subscription_tv'", TextView.class);
    target.radio_subscription_line_rl = Utils.findRequiredViewAsType(source, R.id.radio_subscription_line_rl, "field 'radio_subscription_line_rl'", RelativeLayout.class);
    target.free_title_rl = Utils.findRequiredViewAsType(source, R.id.free_title_rl, "field 'free_title_rl'", RelativeLayout.class);
    target.free_subscription_tv = Utils.findRequiredViewAsType(source, R.id.free_subscription_tv, "field 'free_subscription_tv'", TextView.class);
    target.free_subscription_line_rl = Utils.findRequiredViewAsType(source, R.id.free_subscription_line_rl, "field 'free_subscription_line_rl'", RelativeLayout.class);
    // The field name differs from its layout id, viewPager_subscription_content, so renaming
    // either one means changing this line as well.
    target.viewPager_content = Utils.findRequiredViewAsType(source, R.id.viewPager_subscription_content, "field 'viewPager_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    Activity_Subscription target = this.target;
    // Because this.target is cleared before the fields are nulled, a repeated unbind fails here
    // instead of touching the activity a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_title_rl = null;
    target.all_subscription_tv = null;
    target.all_subscription_line_rl = null;
    target.video_title_rl = null;
    target.video_subscription_tv = null;
    target.video_subscription_line_rl = null;
    target.radio_title_rl = null;
    target.radio_subscription_tv = null;
    target.radio_subscription_line_rl = null;
    target.free_title_rl = null;
    target.free_subscription_tv = null;
    target.free_subscription_line_rl = null;
    target.viewPager_content = null;
  }
}
