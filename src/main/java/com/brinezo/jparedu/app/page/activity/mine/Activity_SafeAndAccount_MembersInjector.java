/*
 * Supplies Activity_SafeAndAccount with its presenter by passing the held provider to the base
 * activity's injector. The static create builds the same object as the constructor. injectMembers
 * rejects a null instance with NullPointerException before any injection takes place.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_AccountAndSafe;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Activity_SafeAndAccount_MembersInjector implements
    MembersInjector<Activity_SafeAndAccount> {
  private final Provider<Presenter_AccountAndSafe> presenterProvider;

  public Activity_SafeAndAccount_MembersInjector(
      Provider<Presenter_AccountAndSafe> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Activity_SafeAndAccount> create(
      Provider<Presenter_AccountAndSafe> presenterProvider) {
    return new Activity_SafeAndAccount_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Activity_SafeAndAccount instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, so BaseActivity_MembersInjector alone decides when the
    // presenter is obtained from it.
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
