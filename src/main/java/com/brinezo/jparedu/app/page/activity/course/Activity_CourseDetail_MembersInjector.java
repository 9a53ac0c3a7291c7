/*
 * Fills an Activity_CourseDetail's injected members from two providers. The presenter and the
 * fragment injector are set through the static helpers of BaseFragmentActivity_MembersInjector,
 * which handle the base-class fields. Then the same fragment-injector provider is read again to
 * fill the screen's own fragmentInjector field. create() is only a static factory that wraps the
 * two providers.
 */
package com.brinezo.jparedu.app.page.activity.course;

import androidx.fragment.app.Fragment;

import com.brinezo.jparedu.app.base.BaseFragmentActivity_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_CourseDetail;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Dagger members injector: the presenter and fragment injector through the base class helpers, then the
 * screen's own fragmentInjector field.
 */
public final class Activity_CourseDetail_MembersInjector implements MembersInjector<Activity_CourseDetail> {
  private final Provider<Presenter_CourseDetail> presenterProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public Activity_CourseDetail_MembersInjector(Provider<Presenter_CourseDetail> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.presenterProvider = presenterProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  public static MembersInjector<Activity_CourseDetail> create(
      Provider<Presenter_CourseDetail> presenterProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new Activity_CourseDetail_MembersInjector(presenterProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(Activity_CourseDetail instance) {
    // A null instance is rejected before any provider is read, so nothing is half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragmentActivity_MembersInjector.injectPresenter(instance, presenterProvider);
    BaseFragmentActivity_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider);
    // get() is called a second time here. This field and the base-class field hold the same object
    // only if the provider returns the same instance on each call.
    instance.fragmentInjector = fragmentInjectorProvider.get();
  }
}
