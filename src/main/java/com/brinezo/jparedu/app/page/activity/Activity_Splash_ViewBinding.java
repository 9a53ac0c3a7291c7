/*
 * The binding object ButterKnife creates for Activity_Splash. The constructor resolves each view
 * by id in a source view and stores it in the target's fields. unbind nulls those fields and
 * removes the skip listener. After unbind the object cannot be used again.
 */
package com.brinezo.jparedu.app.page.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.app.widget.SimpleButton;

/**
 * Binds the boot frame, the ad views, the guide pager with its dots, the skip button (also a
 * click to onClick) and the enter text of Activity_Splash.
 */
public class Activity_Splash_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private Activity_Splash target;

  /**
   * Kept only so unbind can remove the click listener from the skip button.
   */
  private View view7f0901a0;

  public Activity_Splash_ViewBinding(Activity_Splash target) {
    // This form searches the window's decor view, that is, the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public Activity_Splash_ViewBinding(final Activity_Splash target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type;
    // the quoted text names the field in the message.
    target.frameLayout_boot = Utils.findRequiredViewAsType(source, R.id.frameLayout_boot, "field 'frameLayout_boot'", FrameLayout.class);
    // The field name gdt_fragment_group differs from its id, gdt_fragment.
    target.gdt_fragment_group = Utils.findRequiredViewAsType(source, R.id.gdt_fragment, "field 'gdt_fragment_group'", ViewGroup.class);
    target.skip_GD_textView = Utils.findRequiredViewAsType(source, R.id.skip_gd_textView, "field 'skip_GD_textView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'viewPager'", ViewPager.class);
    target.point_image = Utils.findRequiredViewAsType(source, R.id.point_image, "field 'point_image'", ImageView.class);
    // Looked up untyped first so the same View can be cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.sb_skip, "field 'sb_skip' and method 'onClick'");
    target.sb_skip = Utils.castView(view, R.id.sb_skip, "field 'sb_skip'", SimpleButton.class);
    view7f0901a0 = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_enter = Utils.findRequiredViewAsType(source, R.id.text_enter, "field 'text_enter'", TextView.class);
  }

  @Override
  public void unbind() {
    Activity_Splash target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout_boot = null;
    target.gdt_fragment_group = null;
    target.skip_GD_textView = null;
    target.viewPager = null;
    target.point_image = null;
    target.sb_skip = null;
    target.text_enter = null;

    // Removes the listener so the view no longer holds the activity through it.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
  }
}
