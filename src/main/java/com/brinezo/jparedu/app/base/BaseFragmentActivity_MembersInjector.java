package com.brinezo.jparedu.app.base;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;

/**
 * Shared by the injectors of BaseFragmentActivity screens: fills the base class's presenter and fragment injector.
 */
public final class BaseFragmentActivity_MembersInjector {

  private BaseFragmentActivity_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter> void injectPresenter(BaseFragmentActivity<T> instance,
      Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectFragmentInjector(BaseFragmentActivity<?> instance,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    instance.fragmentInjector = fragmentInjectorProvider.get();
  }
}
