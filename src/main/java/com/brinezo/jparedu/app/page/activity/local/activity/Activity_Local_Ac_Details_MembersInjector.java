/*
 * Supplies the dependencies of Activity_Local_Ac_Details under Dagger's MembersInjector contract.
 * Two providers are kept. The presenter goes through BaseActivity_MembersInjector into the base
 * activity's field, and a TaskScoreManager is taken from its provider and written directly into
 * the activity's package-visible field.
 */
package com.brinezo.jparedu.app.page.activity.local.activity;

import com.brinezo.jparedu.app.base.BaseActivity_MembersInjector;
import com.brinezo.jparedu.app.page.activity.local.presenter.Presenter_Local_Ac_Details;
import com.brinezo.jparedu.utils.TaskScoreManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Activity_Local_Ac_Details_MembersInjector implements MembersInjector<Activity_Local_Ac_Details> {
  private final Provider<Presenter_Local_Ac_Details> presenterProvider;

  private final Provider<TaskScoreManager> taskScoreManagerProvider;

  public Activity_Local_Ac_Details_MembersInjector(
      Provider<Presenter_Local_Ac_Details> presenterProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.taskScoreManagerProvider = taskScoreManagerProvider;
  }

  public static MembersInjector<Activity_Local_Ac_Details> create(
      Provider<Presenter_Local_Ac_Details> presenterProvider,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    return new Activity_Local_Ac_Details_MembersInjector(presenterProvider, taskScoreManagerProvider);
  }

  @Override
  public void injectMembers(Activity_Local_Ac_Details instance) {
    // A null instance throws before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    // Each injection asks the provider again, so whether the same manager comes back depends on
    // how it is bound.
    instance.taskScoreManager = taskScoreManagerProvider.get();
  }

  /**
   * Static form of the same field assignment, for callers that have only a provider.
   */
  public static void injectTaskScoreManager(Activity_Local_Ac_Details instance,
      Provider<TaskScoreManager> taskScoreManagerProvider) {
    instance.taskScoreManager = taskScoreManagerProvider.get();
  }
}
