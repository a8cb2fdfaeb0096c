/*
 * Produces MealBuilderViewModel objects for Dagger from providers of the account, menu and order
 * repositories. The providers are stored at construction and resolved in get(). The resolved
 * values are handed to newInstance, which calls the view model constructor directly.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealBuilderViewModel_Factory implements Factory<MealBuilderViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public MealBuilderViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public MealBuilderViewModel get() {
    // Resolves all three providers on every call, so each get() yields a separate view model built
    // from whatever the providers return at that moment.
    return newInstance(accountRepositoryProvider.get(), menuRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  public static MealBuilderViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Same as calling the constructor, but static, so the caller needs no factory instance first.
    return new MealBuilderViewModel_Factory(accountRepositoryProvider, menuRepositoryProvider, orderRepositoryProvider);
  }

  public static MealBuilderViewModel newInstance(AccountRepository accountRepository,
      MenuRepository menuRepository, OrderRepository orderRepository) {
    // The parameter order (account, menu, order) mirrors the view model constructor.
    return new MealBuilderViewModel(accountRepository, menuRepository, orderRepository);
  }
}
