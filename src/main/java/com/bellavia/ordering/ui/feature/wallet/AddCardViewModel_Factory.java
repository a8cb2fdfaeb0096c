/*
 * Produces AddCardViewModel objects that depend on the wallet repository, the restaurant
 * repository and the analytics manager. The instance keeps one provider per dependency. get
 * resolves all three and forwards them to newInstance, which invokes the constructor in the order
 * wallet, restaurant, analytics. create builds a factory around the providers without resolving
 * any of them.
 */
package com.bellavia.ordering.ui.feature.wallet;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddCardViewModel_Factory implements Factory<AddCardViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AddCardViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AddCardViewModel get() {
    // The providers are queried on every get, so two view models built here share a dependency
    // only if its provider returns the same object.
    return newInstance(walletRepositoryProvider.get(), restaurantRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static AddCardViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AddCardViewModel_Factory(walletRepositoryProvider, restaurantRepositoryProvider, analyticsManagerProvider);
  }

  /**
   * Can be called directly with dependencies that are already built; the parameter order mirrors
   * the constructor.
   */
  public static AddCardViewModel newInstance(WalletRepository walletRepository,
      RestaurantRepository restaurantRepository, AnalyticsManager analyticsManager) {
    return new AddCardViewModel(walletRepository, restaurantRepository, analyticsManager);
  }
}
