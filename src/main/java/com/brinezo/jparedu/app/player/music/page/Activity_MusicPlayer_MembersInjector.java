/*
 * Holds the three providers given at creation and, on each injectMembers call, fills one
 * activity's fields from them.
 */
package com.brinezo.jparedu.app.player.music.page;

import androidx.fragment.app.Fragment;

import com.brinezo.jparedu.app.base.BaseFragmentActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_MusicPlayer;
import com.brinezo.jparedu.utils.TaskScoreManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: the presenter and fragment injector through the base class helpers, then
 * taskScoreManager.
 */
public final class Activity_MusicPlayer_MembersInjector implements MembersInjector<Activity_MusicPlayer> {
  private final Provider<Presenter_MusicPlayer> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<TaskScoreManager> taskScoreManagerProvider;

  public Activity_MusicPlayer_MembersInjector(
      Provider<Presenter_MusicPlayer> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.taskScoreManagerProvider = taskScoreManagerProvider;
  }

  /**
   * Builds a new injector on every call. Nothing is cached.
   */
  public static MembersInjector<Activity_MusicPlayer> create(
      Provider<Presenter_MusicPlayer> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    return new Activity_MusicPlayer_MembersInjector(
        presenterProvider, fragmentInjectorProvider, taskScoreManagerProvider);
  }

  @Override
  public void injectMembers(Activity_MusicPlayer instance) {
    // A null activity fails with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are filled before the activity's own field.
    BaseFragmentActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    BaseFragmentActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider);
    // Provider.get() runs on every injection, so the activity receives whatever instance the
    // provider's scope supplies.
    instance.taskScoreManager = taskScoreManagerProvider.get();
  }
}
