/*
 * Supplies a MenuCategoriesFragment with its ViewModelProvider.Factory. injectMembers reads the
 * held provider on each call and writes the value into the fragment's field through the static
 * injectViewModelFactory.
 */
package com.bellavia.ordering.ui.feature.menu;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuCategoriesFragment_MembersInjector implements MembersInjector<MenuCategoriesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MenuCategoriesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MenuCategoriesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MenuCategoriesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MenuCategoriesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field has to stay accessible from this package. Being
   * public and static, it can also set a factory without a provider.
   */
  public static void injectViewModelFactory(MenuCategoriesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
