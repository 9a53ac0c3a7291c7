/*
 * Looks up the main page's bottom navigation bar, view pager, top padding view and banner
 * container in a root view and assigns them to the matching fields of an Activity_MainPage. unbind
 * later nulls those four fields and drops the reference to the activity. Binding has to happen
 * after the activity's layout is inflated, or the required lookups fail.
 */
package com.brinezo.jparedu.app.page.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.brinezo.jparedu.R;

public class Activity_MainPage_ViewBinding implements Unbinder {
  private Activity_MainPage target;

  @UiThread
  public Activity_MainPage_ViewBinding(Activity_MainPage target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_MainPage_ViewBinding(Activity_MainPage target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar_mainPage, "field 'bottomBar'", BottomNavigationBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_mainPageActivity, "field 'viewPager'", ViewPager2.class);
    // Only the plain View is needed here, so no type check is made.
    target.view_mainPage_topPaddingSpace = Utils.findRequiredView(source, R.id.view_mainPage_topPaddingSpace, "field 'view_mainPage_topPaddingSpace'");
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    Activity_MainPage target = this.target;
    // Unbinding works only once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.viewPager = null;
    target.view_mainPage_topPaddingSpace = null;
    target.bannerContainer = null;
  }
}
