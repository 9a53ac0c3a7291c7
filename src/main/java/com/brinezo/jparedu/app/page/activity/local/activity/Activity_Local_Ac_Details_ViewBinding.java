/*
 * Binds the six views used by Activity_Local_Ac_Details into its fields and releases them, under
 * ButterKnife's Unbinder contract. The constructor finds each view by id below a root and casts
 * it. unbind nulls the same fields and clears target. The binding has to exist before any of those
 * fields is used.
 */
package com.brinezo.jparedu.app.page.activity.local.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Activity_Local_Ac_Details_ViewBinding implements Unbinder {
  private Activity_Local_Ac_Details target;

  @UiThread
  public Activity_Local_Ac_Details_ViewBinding(Activity_Local_Ac_Details target) {
    // The window's decor view is the root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Local_Ac_Details_ViewBinding(Activity_Local_Ac_Details target, View source) {
    this.target = target;

    // Both toolbar buttons come from shared toolbar ids, left for back and right for share; a
    // missing view or a wrong type throws, with the field named.
    target.imageView_back = Utils.findRequiredViewAsType(source, R.id.imageViewButton_mdToolbar_leftOperation, "field 'imageView_back'", ImageButton.class);
    target.imageView_share = Utils.findRequiredViewAsType(source, R.id.imageViewButton_mdToolbar_rightOperation, "field 'imageView_share'", ImageButton.class);
    target.textView_mdToolbar_title = Utils.findRequiredViewAsType(source, R.id.textView_mdToolbar_title, "field 'textView_mdToolbar_title'", TextView.class);
    target.local_all_ac_tv = Utils.findRequiredViewAsType(source, R.id.local_all_ac_tv, "field 'local_all_ac_tv'", TextView.class);
    target.local_ac_image = Utils.findRequiredViewAsType(source, R.id.local_ac_image, "field 'local_ac_image'", ImageView.class);
    target.webView_web = Utils.findRequiredViewAsType(source, R.id.webView_web, "field 'webView_web'", WebView.class);
  }

  @Override
  public void unbind() {
    Activity_Local_Ac_Details target = this.target;
    // Clearing target first makes any later unbind throw, so the fields are nulled only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_back = null;
    target.imageView_share = null;
    target.textView_mdToolbar_title = null;
    target.local_all_ac_tv = null;
    target.local_ac_image = null;
    target.webView_web = null;
  }
}
