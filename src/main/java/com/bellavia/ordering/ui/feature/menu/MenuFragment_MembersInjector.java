/*
 * Sets MenuFragment's presenter field from a Provider. injectMembers fetches a presenter on each
 * call and assigns it through the static injectPresenter, which writes the package-visible field
 * directly.
 */
package com.bellavia.ordering.ui.feature.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<MenuContract.Presenter> presenterProvider;

  public MenuFragment_MembersInjector(Provider<MenuContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<MenuContract.Presenter> presenterProvider) {
    return new MenuFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // get is called once per injection, so whether fragments share a presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MenuFragment instance, MenuContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
