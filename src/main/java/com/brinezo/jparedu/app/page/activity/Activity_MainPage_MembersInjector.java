/*
 * Fills Activity_MainPage's injected fields from three Dagger providers held since construction.
 * injectMembers delegates the presenter and fragment injector to the base class's injector
 * helpers, then sets taskScoreManager directly, which works because that field is package-private
 * and this class shares the package.
 */
package com.brinezo.jparedu.app.page.activity;

import androidx.fragment.app.Fragment;

import com.brinezo.jparedu.app.base.BaseFragmentActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_MainPage;
import com.brinezo.jparedu.utils.TaskScoreManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class Activity_MainPage_MembersInjector implements MembersInjector<Activity_MainPage> {
  private final Provider<Presenter_MainPage> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<TaskScoreManager> taskScoreManagerProvider;

  public Activity_MainPage_MembersInjector(
      Provider<Presenter_MainPage> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.taskScoreManagerProvider = taskScoreManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<Activity_MainPage> create(
      Provider<Presenter_MainPage> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    return new Activity_MainPage_MembersInjector(
        presenterProvider, fragmentInjectorProvider, taskScoreManagerProvider);
  }

  @Override
  public void injectMembers(Activity_MainPage instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    BaseFragmentActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider);
    // Takes a value from the provider on each injection; whether it is shared depends on the
    // binding's scope.
    instance.taskScoreManager = taskScoreManagerProvider.get();
  }

  /**
   * Sets only taskScoreManager, leaving the presenter and fragment injector as they are.
   */
  public static void injectTaskScoreManager(
      Activity_MainPage instance, Provider<TaskScoreManager> taskScoreManagerProvider) {
    instance.taskScoreManager = taskScoreManagerProvider.get();
  }
}
