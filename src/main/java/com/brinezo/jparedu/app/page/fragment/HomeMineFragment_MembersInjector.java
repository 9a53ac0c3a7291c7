/*
 * Holds one provider per injected member and, on each injectMembers call, asks each provider for a
 * value and stores it on the fragment.
 */
package com.brinezo.jparedu.app.page.fragment;

import com.brinezo.jparedu.app.base.BaseFragment_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_Home_Mine;
import com.brinezo.jparedu.utils.TaskScoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: the presenter through BaseFragment's injector, then taskScoreManager.
 */
public final class HomeMineFragment_MembersInjector implements MembersInjector<HomeMineFragment> {
  private final Provider<Presenter_Home_Mine> presenterProvider;

  /**
   * get is called once per injection, so whether fragments share one TaskScoreManager depends on
   * this provider's scope.
   */
  private final Provider<TaskScoreManager> taskScoreManagerProvider;

  public HomeMineFragment_MembersInjector(Provider<Presenter_Home_Mine> presenterProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.taskScoreManagerProvider = taskScoreManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<HomeMineFragment> create(Provider<Presenter_Home_Mine> presenterProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    return new HomeMineFragment_MembersInjector(presenterProvider, taskScoreManagerProvider);
  }

  @Override
  public void injectMembers(HomeMineFragment instance) {
    // Throws before either provider is asked, so a null fragment leaves both providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
    // Direct field write, so taskScoreManager must not be private in HomeMineFragment.
    instance.taskScoreManager = taskScoreManagerProvider.get();
  }
}
