/*
 * Binds the account-security screen's title and option text views to the activity. It sends clicks
 * on the change-password row, the logout row and the back icon to the activity's onClick. The
 * three clickable views are kept in fields so unbind can clear their listeners. unbind also nulls
 * title and option and may run only once; a second call throws IllegalStateException.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinezo.jparedu.R;

public class Activity_SafeAndAccount_ViewBinding implements Unbinder {
  private Activity_SafeAndAccount target;

  private View view7f090170;

  private View view7f090172;

  private View view7f090113;

  public Activity_SafeAndAccount_ViewBinding(Activity_SafeAndAccount target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field or method, when the id is missing under source. The
   * layout must therefore contain all five ids.
   */
  public Activity_SafeAndAccount_ViewBinding(final Activity_SafeAndAccount target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'title'", TextView.class);
    target.option = Utils.findRequiredViewAsType(source, R.id.textView_option, "field 'option'", TextView.class);
    // These rows only receive clicks and are not stored on the activity, so they are looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.relativeLayout_setting_changePassword, "method 'onClick'");
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_setting_logout, "method 'onClick'");
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_headerView_back, "method 'onClick'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Activity_SafeAndAccount target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.option = null;

    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
