/*
 * Produces BagContract.Presenter for the Dagger graph from six dependencies: account, menu, order,
 * restaurant and reward repositories plus an AnalyticsManager. Each dependency sits behind its own
 * Provider, and the constructor and create() only store them. On get(), all six are resolved in
 * parameter order and passed to PresenterModule.provideBagPresenter. The static
 * provideBagPresenter then makes sure the result is non-null.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.bag.BagContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideBagPresenterFactory implements Factory<BagContract.Presenter> {
  private final PresenterModule module;

  /**
   * One provider per parameter of the module method, held unresolved so that no dependency is
   * built until get() runs.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  public PresenterModule_ProvideBagPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public BagContract.Presenter get() {
    // Java evaluates these arguments left to right, so the account repository is requested first
    // and the reward repository last. If one provider throws, the providers after it are not
    // called and no presenter is built.
    return provideBagPresenter(module, accountRepositoryProvider.get(), analyticsManagerProvider.get(), menuRepositoryProvider.get(), orderRepositoryProvider.get(), restaurantRepositoryProvider.get(), rewardRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor. It performs no checks, so a null provider only shows up
   * when get() dereferences it.
   */
  public static PresenterModule_ProvideBagPresenterFactory create(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new PresenterModule_ProvideBagPresenterFactory(module, accountRepositoryProvider, analyticsManagerProvider, menuRepositoryProvider, orderRepositoryProvider, restaurantRepositoryProvider, rewardRepositoryProvider);
  }

  /**
   * Lets code that already holds resolved instances build the presenter without Provider wrappers.
   * The argument order must match PresenterModule.provideBagPresenter exactly.
   */
  public static BagContract.Presenter provideBagPresenter(PresenterModule instance,
      AccountRepository accountRepository, AnalyticsManager analyticsManager,
      MenuRepository menuRepository, OrderRepository orderRepository,
      RestaurantRepository restaurantRepository, RewardRepository rewardRepository) {
    // A null return from the module method becomes a NullPointerException carrying this message
    // instead of reaching the caller.
    return Preconditions.checkNotNull(instance.provideBagPresenter(accountRepository, analyticsManager, menuRepository, orderRepository, restaurantRepository, rewardRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
