/*
 * Builds OrderStatusViewModel instances from eight providers, one per constructor argument. The
 * constructor and create only store the providers. Each get() call asks every provider for a value
 * at that moment and passes the values, in a fixed order, to newInstance, which calls the view
 * model constructor. Because newInstance is static, a caller that already holds the eight
 * dependencies can build a view model without any providers.
 */
package com.bellavia.ordering.ui.feature.orderstatus;

import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.repository.MarketingRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderStatusViewModel_Factory implements Factory<OrderStatusViewModel> {
  /**
   * Providers are kept instead of their values, so each dependency is looked up only when get()
   * runs, not when the factory is built.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<MarketingRepository> marketingRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Every signature in this class uses the same argument order: account, loyalty, marketing,
   * order, preference, restaurant, menu, session.
   */
  public OrderStatusViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<MarketingRepository> marketingRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.marketingRepositoryProvider = marketingRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OrderStatusViewModel get() {
    // All eight providers are queried on every call and a new view model is constructed each time.
    // Whether the dependencies themselves are shared between calls depends on each provider.
    return newInstance(accountRepositoryProvider.get(), loyaltyRepositoryProvider.get(), marketingRepositoryProvider.get(), orderRepositoryProvider.get(), preferenceRepositoryProvider.get(), restaurantRepositoryProvider.get(), menuRepositoryProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with no caching, so two calls give two independent
   * factories.
   */
  public static OrderStatusViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<MarketingRepository> marketingRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new OrderStatusViewModel_Factory(accountRepositoryProvider, loyaltyRepositoryProvider, marketingRepositoryProvider, orderRepositoryProvider, preferenceRepositoryProvider, restaurantRepositoryProvider, menuRepositoryProvider, sessionManagerProvider);
  }

  /**
   * The only place the view model constructor is called. A change to that constructor's parameters
   * must be mirrored here and in get().
   */
  public static OrderStatusViewModel newInstance(AccountRepository accountRepository,
      LoyaltyRepository loyaltyRepository, MarketingRepository marketingRepository,
      OrderRepository orderRepository, PreferenceRepository preferenceRepository,
      RestaurantRepository restaurantRepository, MenuRepository menuRepository,
      SessionManager sessionManager) {
    return new OrderStatusViewModel(accountRepository, loyaltyRepository, marketingRepository, orderRepository, preferenceRepository, restaurantRepository, menuRepository, sessionManager);
  }
}
