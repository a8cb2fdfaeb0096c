/*
 * Supplies a CheckoutPickupContract.Presenter by taking account, order, restaurant and wallet
 * repositories from four providers and passing them to
 * PresenterModule.providesCheckoutPickupPresenter. Construction only stores the module and the
 * providers. Each get call resolves every provider again and asks the module for a presenter
 * again. The order here is account, order, restaurant, wallet, which differs from the delivery
 * checkout's order, so copying code between the two needs care.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidesCheckoutPickupPresenterFactory implements Factory<CheckoutPickupContract.Presenter> {
  /**
   * A null module is not caught here. It causes a NullPointerException only when get reaches the
   * module call.
   */
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public PresenterModule_ProvidesCheckoutPickupPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public CheckoutPickupContract.Presenter get() {
    // The providers are asked in the order account, order, restaurant, wallet. If an earlier one
    // throws, the later ones and the module are skipped.
    return providesCheckoutPickupPresenter(module, accountRepositoryProvider.get(), orderRepositoryProvider.get(), restaurantRepositoryProvider.get(), walletRepositoryProvider.get());
  }

  public static PresenterModule_ProvidesCheckoutPickupPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    // Gives the same result as calling the constructor with these four providers and the module.
    return new PresenterModule_ProvidesCheckoutPickupPresenterFactory(module, accountRepositoryProvider, orderRepositoryProvider, restaurantRepositoryProvider, walletRepositoryProvider);
  }

  public static CheckoutPickupContract.Presenter providesCheckoutPickupPresenter(
      PresenterModule instance, AccountRepository accountRepository,
      OrderRepository orderRepository, RestaurantRepository restaurantRepository,
      WalletRepository walletRepository) {
    // A null presenter from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesCheckoutPickupPresenter(accountRepository, orderRepository, restaurantRepository, walletRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
