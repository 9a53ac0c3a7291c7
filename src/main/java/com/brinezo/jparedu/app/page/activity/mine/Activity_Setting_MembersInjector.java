/*
 * Injects the presenter into Activity_Setting by passing the held provider to
 * BaseActivity_MembersInjector.injectPresenter. The static create builds the same object as the
 * constructor. injectMembers throws NullPointerException for a null activity before the provider
 * is used.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_Setting;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Activity_Setting_MembersInjector implements MembersInjector<Activity_Setting> {
  /**
   * Every injectMembers call passes this same provider instance.
   */
  private final Provider<Presenter_Setting> presenterProvider;

  public Activity_Setting_MembersInjector(Provider<Presenter_Setting> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Activity_Setting> create(
      Provider<Presenter_Setting> presenterProvider) {
    return new Activity_Setting_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Activity_Setting instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
