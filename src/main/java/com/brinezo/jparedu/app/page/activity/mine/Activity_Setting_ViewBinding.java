/*
 * Wires Activity_Setting to its layout. The constructor assigns six view fields, then finds eight
 * views and gives each a DebouncingOnClickListener that forwards to the activity's single
 * onClick(View). The activity therefore tells these views apart by id. The change-password row is
 * bound twice: once as the changeRl field and once as a click view. unbind() drops the target
 * reference, nulls the six fields, and removes and forgets each of the eight listeners.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.widget.SwitchButton;

/**
 * Binds the fields and the eight clickable views of Activity_Setting. Every id is required, so a
 * layout missing any of them fails at bind time.
 */
public class Activity_Setting_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated unbind() is detected.
   */
  private Activity_Setting target;

  /**
   * Each click-bound view is kept only so unbind() can remove its listener.
   */
  private View view_relativeLayout_setting_changePassword;

  private View view_imageView_headerView_back;

  private View view_button_setting_exit;

  private View view_localMessageCollege;

  private View view_threeMessageCollege;

  private View view_open_push_rl;

  private View view_permissionsSetting;

  private View view_permissionsPrivacy;

  public Activity_Setting_ViewBinding(Activity_Setting target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Setting_ViewBinding(final Activity_Setting target, View source) {
    this.target = target;

    // A reusable temporary for each click view; each view is also stored in its own field for
    // unbind().
    View view;
    target.changeRl = Utils.findRequiredViewAsType(source, R.id.relativeLayout_setting_changePassword, "field 'changeRl'", RelativeLayout.class);
    target.switchButton_useMobileTraffic = Utils.findRequiredViewAsType(source, R.id.switchButton_setting_useMobileTraffic, "field 'switchButton_useMobileTraffic'", SwitchButton.class);
    target.button_setting_exit = Utils.findRequiredViewAsType(source, R.id.button_setting_exit, "field 'button_setting_exit'", Button.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.textView_option, "field 'option'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'title'", TextView.class);
    target.top_setting_rl = Utils.findRequiredViewAsType(source, R.id.top_setting_rl, "field 'top_setting_rl'", RelativeLayout.class);
    // This finds the same view as changeRl. The "method 'onClick'" text appears in the error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.relativeLayout_setting_changePassword, "method 'onClick'");
    view_relativeLayout_setting_changePassword = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previous debounced
    // click is still being handled within the same frame, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so the activity's onClick must branch on
        // its id for all eight views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_headerView_back, "method 'onClick'");
    view_imageView_headerView_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_setting_exit, "method 'onClick'");
    view_button_setting_exit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.localMessageCollege, "method 'onClick'");
    view_localMessageCollege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threeMessageCollege, "method 'onClick'");
    view_threeMessageCollege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_push_rl, "method 'onClick'");
    view_open_push_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permissionsSetting, "method 'onClick'");
    view_permissionsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The privacy row is the last of the eight click bindings; adding another needs a field here,
    // a binding in this constructor and a removal in unbind().
    view = Utils.findRequiredView(source, R.id.permissionsPrivacy, "method 'onClick'");
    view_permissionsPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_Setting target = this.target;
    // A second unbind() throws instead of nulling already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six assigned fields are cleared first; clearing them does not detach any listener.
    target.changeRl = null;
    target.switchButton_useMobileTraffic = null;
    target.button_setting_exit = null;
    target.option = null;
    target.title = null;
    target.top_setting_rl = null;

    // Clearing each listener drops the anonymous class's reference to the activity, and the stored
    // view is then forgotten.
    view_relativeLayout_setting_changePassword.setOnClickListener(null);
    view_relativeLayout_setting_changePassword = null;
    view_imageView_headerView_back.setOnClickListener(null);
    view_imageView_headerView_back = null;
    view_button_setting_exit.setOnClickListener(null);
    view_button_setting_exit = null;
    view_localMessageCollege.setOnClickListener(null);
    view_localMessageCollege = null;
    view_threeMessageCollege.setOnClickListener(null);
    view_threeMessageCollege = null;
    view_open_push_rl.setOnClickListener(null);
    view_open_push_rl = null;
    view_permissionsSetting.setOnClickListener(null);
    view_permissionsSetting = null;
    view_permissionsPrivacy.setOnClickListener(null);
    view_permissionsPrivacy = null;
  }
}
