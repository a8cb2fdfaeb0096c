/*
 * Supplies a CheckoutDeliveryContract.Presenter by taking account, order, wallet and restaurant
 * repositories plus an analytics manager from five providers and passing them to
 * PresenterModule.providesCheckoutDeliveryPresenter. The constructor and create only store the
 * module and the providers. Each get call resolves all five providers again, in a fixed order, and
 * calls the module again. The static method keeps the module's parameter order of account,
 * analytics, order, wallet, restaurant. Any change to that signature has to be made in the static
 * method, in get and in the module method together.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidesCheckoutDeliveryPresenterFactory implements Factory<CheckoutDeliveryContract.Presenter> {
  /**
   * Stored without a null check, so a null module only fails at get time, after all five providers
   * have already been resolved.
   */
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  public PresenterModule_ProvidesCheckoutDeliveryPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
  }

  @Override
  public CheckoutDeliveryContract.Presenter get() {
    // Arguments are evaluated left to right, so the providers are asked in the order account,
    // analytics, order, wallet, restaurant. If one throws, the providers after it are not called.
    return providesCheckoutDeliveryPresenter(module, accountRepositoryProvider.get(), analyticsManagerProvider.get(), orderRepositoryProvider.get(), walletRepositoryProvider.get(), restaurantRepositoryProvider.get());
  }

  public static PresenterModule_ProvidesCheckoutDeliveryPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    // Gives the same result as the constructor. The argument order matches the constructor's
    // parameter list.
    return new PresenterModule_ProvidesCheckoutDeliveryPresenterFactory(module, accountRepositoryProvider, analyticsManagerProvider, orderRepositoryProvider, walletRepositoryProvider, restaurantRepositoryProvider);
  }

  public static CheckoutDeliveryContract.Presenter providesCheckoutDeliveryPresenter(
      PresenterModule instance, AccountRepository accountRepository,
      AnalyticsManager analyticsManager, OrderRepository orderRepository,
      WalletRepository walletRepository, RestaurantRepository restaurantRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.providesCheckoutDeliveryPresenter(accountRepository, analyticsManager, orderRepository, walletRepository, restaurantRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
