/*
 * Fills the dependency fields of Activity_Subscription_SearchList under Dagger's MembersInjector
 * contract. It holds one Provider of Presenter_Subscription_SearchList, passed in through the
 * constructor or the static create factory. On each injectMembers call it hands that provider to
 * BaseActivity_MembersInjector.injectPresenter.
 */
package com.brinezo.jparedu.app.page.activity.subscription;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_Subscription_SearchList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Activity_Subscription_SearchList_MembersInjector implements MembersInjector<Activity_Subscription_SearchList> {
  private final Provider<Presenter_Subscription_SearchList> presenterProvider;

  public Activity_Subscription_SearchList_MembersInjector(
      Provider<Presenter_Subscription_SearchList> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Activity_Subscription_SearchList> create(
      Provider<Presenter_Subscription_SearchList> presenterProvider) {
    return new Activity_Subscription_SearchList_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Activity_Subscription_SearchList instance) {
    // A null activity is refused with a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
