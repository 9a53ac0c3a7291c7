/*
 * Fills the injectable members of an Activity_LocalSearchList through Dagger's MembersInjector
 * contract. The presenter provider is kept from construction, and injectMembers passes it to
 * BaseActivity_MembersInjector, which sets the presenter field declared on the base activity.
 */
package com.brinezo.jparedu.app.page.activity.local.activity;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.page.activity.local.presenter.Presenter_LocalSearchList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Activity_LocalSearchList_MembersInjector implements MembersInjector<Activity_LocalSearchList> {
  private final Provider<Presenter_LocalSearchList> presenterProvider;

  public Activity_LocalSearchList_MembersInjector(
      Provider<Presenter_LocalSearchList> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Activity_LocalSearchList> create(
      Provider<Presenter_LocalSearchList> presenterProvider) {
    return new Activity_LocalSearchList_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Activity_LocalSearchList instance) {
    // A null instance fails at once with a NullPointerException, before the provider is asked for
    // any value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
