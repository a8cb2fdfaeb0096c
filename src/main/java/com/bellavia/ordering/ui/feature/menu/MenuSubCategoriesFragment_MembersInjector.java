/*
 * Supplies MenuSubCategoriesFragment's viewModelFactory field from a Provider. create builds the
 * injector around that provider, and injectMembers fetches a factory on each call and stores it
 * via the static injectViewModelFactory.
 */
package com.bellavia.ordering.ui.feature.menu;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuSubCategoriesFragment_MembersInjector implements MembersInjector<MenuSubCategoriesFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MenuSubCategoriesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MenuSubCategoriesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MenuSubCategoriesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MenuSubCategoriesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MenuSubCategoriesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so the field has to be visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
