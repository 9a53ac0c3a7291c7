package com.brinezo.jparedu.app.base;

import javax.inject.Provider;

/**
 * Shared by every activity injector: fills the base class's presenter from the given provider.
 */
public final class BaseActivity_MembersInjector {

  private BaseActivity_MembersInjector() {
  }

  public static <T extends BaseContract.BasePresenter> void injectPresenter(BaseActivity<T> instance,
      Provider<T> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
