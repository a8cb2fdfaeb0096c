/*
 * Creates DeliveryContract.Presenter from account, order, restaurant and preference repositories.
 * The four providers are captured by the constructor or by create() without being resolved. get()
 * obtains all four and forwards them to PresenterModule.provideDeliveryPresenter, after which the
 * static helper ensures the module did not return null.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDeliveryPresenterFactory implements Factory<DeliveryContract.Presenter> {
  private final PresenterModule module;

  /**
   * Kept as providers rather than instances so that constructing this factory does not force any
   * repository to be built.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public PresenterModule_ProvideDeliveryPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public DeliveryContract.Presenter get() {
    // Resolution order is account, order, restaurant, then preference repository. A failure in one
    // provider prevents the later ones from being called and the module method from running.
    return provideDeliveryPresenter(module, accountRepositoryProvider.get(), orderRepositoryProvider.get(), restaurantRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  /**
   * Same parameter order as the constructor, with no extra validation, so null providers are only
   * noticed inside get().
   */
  public static PresenterModule_ProvideDeliveryPresenterFactory create(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new PresenterModule_ProvideDeliveryPresenterFactory(module, accountRepositoryProvider, orderRepositoryProvider, restaurantRepositoryProvider, preferenceRepositoryProvider);
  }

  /**
   * Entry point for callers holding resolved repositories. The order of the four parameters must
   * stay in step with PresenterModule.provideDeliveryPresenter.
   */
  public static DeliveryContract.Presenter provideDeliveryPresenter(PresenterModule instance,
      AccountRepository accountRepository, OrderRepository orderRepository,
      RestaurantRepository restaurantRepository, PreferenceRepository preferenceRepository) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDeliveryPresenter(accountRepository, orderRepository, restaurantRepository, preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
