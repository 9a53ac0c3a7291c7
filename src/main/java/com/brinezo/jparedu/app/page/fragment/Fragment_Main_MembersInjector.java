/*
 * Fills a Fragment_Main's presenter from a provider, by way of the base fragment's injector.
 */
package com.brinezo.jparedu.app.page.fragment;

import com.brinezo.jparedu.app.base.BaseFragment_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_MainPage_Main;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter into the fragment.
 */
public final class Fragment_Main_MembersInjector implements MembersInjector<Fragment_Main> {
  /**
   * Asked for a presenter on every injectMembers call, so each injected fragment gets whatever the
   * provider gives at that moment.
   */
  private final Provider<Presenter_MainPage_Main> presenterProvider;

  public Fragment_Main_MembersInjector(Provider<Presenter_MainPage_Main> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fragment_Main> create(Provider<Presenter_MainPage_Main> presenterProvider) {
    return new Fragment_Main_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Fragment_Main instance) {
    // Fails fast on null before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
