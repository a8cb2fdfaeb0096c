/*
 * Builds MenuCategoriesViewModel instances from providers of an AccountRepository, a
 * RestaurantRepository and a MenuRepository. get resolves all three on each call and passes them
 * to newInstance, the one place the constructor is invoked, so a change to the view model's
 * constructor is made there. create wraps the constructor.
 */
package com.bellavia.ordering.ui.feature.menu;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.RestaurantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuCategoriesViewModel_Factory implements Factory<MenuCategoriesViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  public MenuCategoriesViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
  }

  @Override
  public MenuCategoriesViewModel get() {
    // Providers are read in constructor-argument order and nothing is cached here, so whether
    // instances are shared depends on the providers.
    return newInstance(accountRepositoryProvider.get(), restaurantRepositoryProvider.get(), menuRepositoryProvider.get());
  }

  public static MenuCategoriesViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    return new MenuCategoriesViewModel_Factory(accountRepositoryProvider, restaurantRepositoryProvider, menuRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three repositories build the view model without
   * providers.
   */
  public static MenuCategoriesViewModel newInstance(AccountRepository accountRepository,
      RestaurantRepository restaurantRepository, MenuRepository menuRepository) {
    return new MenuCategoriesViewModel(accountRepository, restaurantRepository, menuRepository);
  }
}
