package com.brinezo.jparedu.app.base;

import javax.inject.Provider;

/**
 * Shared by every fragment injector: fills the base class's presenter from the given provider.
 */
public final class BaseFragment_MembersInjector {

  private BaseFragment_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter> void injectPresenter(BaseFragment<T> instance,
      Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
