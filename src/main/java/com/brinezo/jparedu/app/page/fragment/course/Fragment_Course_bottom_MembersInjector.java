/*
 * Gives a Fragment_Course_bottom its presenter by passing the stored Presenter_Course_Bottom
 * provider to the shared base-fragment injection routine.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import com.brinezo.jparedu.app.base.BaseFragment_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_Course_Bottom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment_Course_bottom_MembersInjector
    implements MembersInjector<Fragment_Course_bottom> {
  private final Provider<Presenter_Course_Bottom> presenterProvider;

  public Fragment_Course_bottom_MembersInjector(
      Provider<Presenter_Course_Bottom> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fragment_Course_bottom> create(
      Provider<Presenter_Course_Bottom> presenterProvider) {
    return new Fragment_Course_bottom_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Fragment_Course_bottom instance) {
    // A null instance fails fast with a NullPointerException and an explicit message, before the
    // provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is handed over, not a presenter instance obtained from it.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
