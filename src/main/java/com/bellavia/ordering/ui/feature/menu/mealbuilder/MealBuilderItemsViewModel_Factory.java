/*
 * Builds MealBuilderItemsViewModel instances for Dagger from five dependencies: the account, menu,
 * restaurant and order repositories plus the analytics manager. The constructor and create only
 * store the providers, and nothing is resolved until get(). get() pulls one value from each
 * provider and passes them to newInstance. newInstance is a plain static constructor call, so it
 * works without providers when the dependencies are already in hand.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MealBuilderItemsViewModel_Factory implements Factory<MealBuilderItemsViewModel> {
  /**
   * Providers are kept instead of resolved values, so each get() asks for instances afresh.
   * Whether those instances are shared is decided by the bindings, not by this class.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public MealBuilderItemsViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public MealBuilderItemsViewModel get() {
    // Arguments go in the view model constructor's order: account, analytics, menu, restaurant,
    // order. Every parameter has a distinct type, so a swapped argument fails to compile instead
    // of miswiring.
    return newInstance(accountRepositoryProvider.get(), analyticsManagerProvider.get(), menuRepositoryProvider.get(), restaurantRepositoryProvider.get(), orderRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MealBuilderItemsViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new MealBuilderItemsViewModel_Factory(accountRepositoryProvider, analyticsManagerProvider, menuRepositoryProvider, restaurantRepositoryProvider, orderRepositoryProvider);
  }

  public static MealBuilderItemsViewModel newInstance(AccountRepository accountRepository,
      AnalyticsManager analyticsManager, MenuRepository menuRepository,
      RestaurantRepository restaurantRepository, OrderRepository orderRepository) {
    // Each call builds a new view model, and this class caches nothing.
    return new MealBuilderItemsViewModel(accountRepository, analyticsManager, menuRepository, restaurantRepository, orderRepository);
  }
}
