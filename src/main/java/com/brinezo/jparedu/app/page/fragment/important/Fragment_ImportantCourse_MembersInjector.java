/*
 * Gives a Fragment_ImportantCourse its presenter. The injector keeps a presenter Provider, and
 * injectMembers passes that provider to BaseFragment_MembersInjector.injectPresenter for the given
 * fragment.
 */
package com.brinezo.jparedu.app.page.fragment.important;

import com.brinezo.jparedu.app.base.BaseFragment_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_Type_Important_Course;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment_ImportantCourse_MembersInjector implements MembersInjector<Fragment_ImportantCourse> {
  private final Provider<Presenter_Type_Important_Course> presenterProvider;

  public Fragment_ImportantCourse_MembersInjector(
      Provider<Presenter_Type_Important_Course> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fragment_ImportantCourse> create(
      Provider<Presenter_Type_Important_Course> presenterProvider) {
    return new Fragment_ImportantCourse_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Fragment_ImportantCourse instance) {
    // A null fragment fails here at once with NullPointerException, before the base injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
