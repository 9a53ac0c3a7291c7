/*
 * Gives a Fragment_TbCourse_Bottom its presenter by passing the stored Presenter_Tb_Bottom
 * provider to the shared base-fragment injection routine.
 */
package com.brinezo.jparedu.app.page.fragment.course;

import com.brinezo.jparedu.app.base.BaseFragment_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_Tb_Bottom;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Fragment_TbCourse_Bottom_MembersInjector
    implements MembersInjector<Fragment_TbCourse_Bottom> {
  private final Provider<Presenter_Tb_Bottom> presenterProvider;

  public Fragment_TbCourse_Bottom_MembersInjector(
      Provider<Presenter_Tb_Bottom> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fragment_TbCourse_Bottom> create(
      Provider<Presenter_Tb_Bottom> presenterProvider) {
    return new Fragment_TbCourse_Bottom_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Fragment_TbCourse_Bottom instance) {
    // A null instance fails at once with a NullPointerException and a message, before the provider
    // is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider object is passed on, not a presenter already obtained from it.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
