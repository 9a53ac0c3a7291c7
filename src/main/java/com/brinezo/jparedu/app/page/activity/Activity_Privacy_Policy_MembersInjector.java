/*
 * Supplies an Activity_Privacy_Policy with its presenter. Dagger creates the injector with a
 * presenter provider, and injectMembers hands that provider to BaseActivity_MembersInjector, which
 * sets the presenter on the activity.
 */
package com.brinezo.jparedu.app.page.activity;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_WebView_PrivacyPolicy;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class Activity_Privacy_Policy_MembersInjector implements MembersInjector<Activity_Privacy_Policy> {
  private final Provider<Presenter_WebView_PrivacyPolicy> presenterProvider;

  public Activity_Privacy_Policy_MembersInjector(
      Provider<Presenter_WebView_PrivacyPolicy> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Activity_Privacy_Policy> create(
      Provider<Presenter_WebView_PrivacyPolicy> presenterProvider) {
    return new Activity_Privacy_Policy_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Activity_Privacy_Policy instance) {
    // A null activity fails at once with a NullPointerException carrying this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The provider itself is passed on, so the presenter instance is obtained inside the base
    // activity's injector.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
