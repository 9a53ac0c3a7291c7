/*
 * Wires the retrieve-password screen's views into the activity's fields and sends clicks on three
 * of them to the activity's single onClick handler. The constructor looks up each required view
 * under the source root and assigns the typed fields on the target. It also keeps the three
 * clickable views in its own fields so that unbind can later detach their listeners. unbind may
 * run only once after construction: it nulls the target's view fields and the held views, and a
 * second call throws IllegalStateException.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Activity_RetrievePassword_ViewBinding implements Unbinder {
  private Activity_RetrievePassword target;

  private View view7f0901b9;

  private View view7f090113;

  private View view7f09011b;

  /**
   * The window's decor view is the lookup root, so the activity's content view must already be set
   * before this constructor runs.
   */
  public Activity_RetrievePassword_ViewBinding(Activity_RetrievePassword target) {
    this(target, target.getWindow().getDecorView());
  }

  public Activity_RetrievePassword_ViewBinding(final Activity_RetrievePassword target,
      View source) {
    this.target = target;

    // One local is reused for every clickable view, and each one is copied into its own field
    // before the variable is reassigned.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'title'", TextView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.textView_option, "field 'option'", TextView.class);
    target.editText_mobile = Utils.findRequiredViewAsType(source, R.id.editText_retrieve_mobile, "field 'editText_mobile'", EditText.class);
    target.editText_verificationCode = Utils.findRequiredViewAsType(source, R.id.editText_retrieve_verificationCode, "field 'editText_verificationCode'", EditText.class);
    // This view is both a field and a click source, so it is found untyped first and then cast
    // separately. The same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.textView_retrieve_getVerificationCode, "field 'textView_getVerificationCode' and method 'onClick'");
    target.textView_getVerificationCode = Utils.castView(view, R.id.textView_retrieve_getVerificationCode, "field 'textView_getVerificationCode'", TextView.class);
    view7f0901b9 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to target.onClick.
    // Because all three views share that one handler, it must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView_help = Utils.findRequiredViewAsType(source, R.id.textView_retrieve_help, "field 'textView_help'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_headerView_back, "method 'onClick'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_retrieve_doLogon, "method 'onClick'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_RetrievePassword target = this.target;
    // Clearing target first makes a repeated unbind fail at this check instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.option = null;
    target.editText_mobile = null;
    target.editText_verificationCode = null;
    target.textView_getVerificationCode = null;
    target.textView_help = null;

    view7f0901b9.setOnClickListener(null);
    view7f0901b9 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
