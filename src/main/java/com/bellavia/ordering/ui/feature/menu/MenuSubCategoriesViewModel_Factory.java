/*
 * Creates MenuSubCategoriesViewModel instances for dagger. get pulls a MenuRepository from its
 * provider on each call and passes it to newInstance, which calls the constructor. create only
 * wraps a provider and builds nothing yet.
 */
package com.bellavia.ordering.ui.feature.menu;

import com.bellavia.ordering.repository.MenuRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuSubCategoriesViewModel_Factory implements Factory<MenuSubCategoriesViewModel> {
  private final Provider<MenuRepository> menuRepositoryProvider;

  public MenuSubCategoriesViewModel_Factory(
      Provider<MenuRepository> menuRepositoryProvider) {
    this.menuRepositoryProvider = menuRepositoryProvider;
  }

  @Override
  public MenuSubCategoriesViewModel get() {
    // Every get returns a new view model with whatever repository the provider yields.
    return newInstance(menuRepositoryProvider.get());
  }

  public static MenuSubCategoriesViewModel_Factory create(
      Provider<MenuRepository> menuRepositoryProvider) {
    return new MenuSubCategoriesViewModel_Factory(menuRepositoryProvider);
  }

  public static MenuSubCategoriesViewModel newInstance(MenuRepository menuRepository) {
    return new MenuSubCategoriesViewModel(menuRepository);
  }
}
