/*
 * Injects the splash screen's presenter through Dagger's MembersInjector contract: create wraps a
 * presenter provider, and injectMembers passes that provider to the base-activity injector.
 */
package com.brinezo.jparedu.app.page.activity;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_Splash;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class Activity_Splash_MembersInjector implements MembersInjector<Activity_Splash> {
  private final Provider<Presenter_Splash> presenterProvider;

  public Activity_Splash_MembersInjector(Provider<Presenter_Splash> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Activity_Splash> create(
      Provider<Presenter_Splash> presenterProvider) {
    return new Activity_Splash_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Activity_Splash instance) {
    // A null activity fails here with a message instead of inside the base injector.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
