/*
 * Creates PCMViewModel instances for Dagger from six dependencies: the account, menu, order and
 * restaurant repositories plus the analytics and session managers. Each dependency is held as a
 * Provider and resolved only inside get(), which forwards the six values to newInstance. Here the
 * restaurant provider comes after the order provider, and every constructor, create and
 * newInstance signature follows that order.
 */
package com.bellavia.ordering.ui.feature.menu.pcm;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PCMViewModel_Factory implements Factory<PCMViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Argument order is account, analytics, menu, order, restaurant, session. All six parameters
   * have distinct types, so a swap fails to compile rather than wiring the wrong dependency.
   */
  public PCMViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PCMViewModel get() {
    // Makes six provider lookups per call, and each call yields a new PCMViewModel. No instance is
    // cached in this class.
    return newInstance(accountRepositoryProvider.get(), analyticsManagerProvider.get(), menuRepositoryProvider.get(), orderRepositoryProvider.get(), restaurantRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static PCMViewModel_Factory create(Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Static wrapper around the constructor with identical parameter order.
    return new PCMViewModel_Factory(accountRepositoryProvider, analyticsManagerProvider, menuRepositoryProvider, orderRepositoryProvider, restaurantRepositoryProvider, sessionManagerProvider);
  }

  public static PCMViewModel newInstance(AccountRepository accountRepository,
      AnalyticsManager analyticsManager, MenuRepository menuRepository,
      OrderRepository orderRepository, RestaurantRepository restaurantRepository,
      SessionManager sessionManager) {
    // Direct constructor call, usable for manual wiring without any Provider.
    return new PCMViewModel(accountRepository, analyticsManager, menuRepository, orderRepository, restaurantRepository, sessionManager);
  }
}
