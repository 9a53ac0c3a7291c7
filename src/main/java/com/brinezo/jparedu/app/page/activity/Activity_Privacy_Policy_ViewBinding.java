/*
 * Finds the WebView with id privacy_policy_web in a root view and assigns it to the activity's
 * webView field. unbind nulls that field and the stored activity, and a second unbind throws.
 */
package com.brinezo.jparedu.app.page.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Activity_Privacy_Policy_ViewBinding implements Unbinder {
  private Activity_Privacy_Policy target;

  @UiThread
  public Activity_Privacy_Policy_ViewBinding(Activity_Privacy_Policy target) {
    // Searching the decor view means the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Privacy_Policy_ViewBinding(Activity_Privacy_Policy target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.privacy_policy_web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    Activity_Privacy_Policy target = this.target;
    // Guards against unbinding twice; the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
