/*
 * Dagger members injector that gives a Fragment_News_Content its presenter, using the provider
 * supplied at construction or through create.
 */
package com.brinezo.jparedu.app.page.fragment.news;

import com.brinezo.jparedu.app.base.BaseFragment_MembersInjector;
import com.brinezo.jparedu.app.presenter.Presenter_News_Content;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class Fragment_News_Content_MembersInjector implements MembersInjector<Fragment_News_Content> {
  private final Provider<Presenter_News_Content> presenterProvider;

  public Fragment_News_Content_MembersInjector(Provider<Presenter_News_Content> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Fragment_News_Content> create(
      Provider<Presenter_News_Content> presenterProvider) {
    return new Fragment_News_Content_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Fragment_News_Content instance) {
    // A null instance fails at once with a NullPointerException carrying this message.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // The presenter is set through BaseFragment_MembersInjector, so this class only holds and
    // passes on the provider.
    BaseFragment_MembersInjector.injectPresenter(instance, presenterProvider);
  }
}
