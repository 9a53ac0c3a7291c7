/*
 * Gives a Fragment_Course_Main its presenter by passing the stored Presenter_CourseMain provider
 * to the shared base-fragment injection routine.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import com.brinezo.jparedu.app.base.BaseFragment_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_CourseMain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment_Course_Main_MembersInjector implements MembersInjector<Fragment_Course_Main> {
  private final Provider<Presenter_CourseMain> presenterProvider;

  public Fragment_Course_Main_MembersInjector(Provider<Presenter_CourseMain> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fragment_Course_Main> create(
      Provider<Presenter_CourseMain> presenterProvider) {
    return new Fragment_Course_Main_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Fragment_Course_Main instance) {
    // A null instance is rejected with an explicit NullPointerException before the provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object itself is passed on, not a presenter already obtained from it.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
