/*
 * Supplies a RetroCreditRestaurantContract.Presenter from a single restaurant repository provider
 * by calling PresenterModule.provideRetroCreditRestaurantPresenter. Each get call resolves the
 * provider again and asks the module for a presenter.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditRestaurantContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRetroCreditRestaurantPresenterFactory implements Factory<RetroCreditRestaurantContract.Presenter> {
  private final PresenterModule module;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  public PresenterModule_ProvideRetroCreditRestaurantPresenterFactory(PresenterModule module,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    this.module = module;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
  }

  @Override
  public RetroCreditRestaurantContract.Presenter get() {
    // The provider is asked only now, not at construction, so a provider that fails only affects
    // presenter requests.
    return provideRetroCreditRestaurantPresenter(module, restaurantRepositoryProvider.get());
  }

  public static PresenterModule_ProvideRetroCreditRestaurantPresenterFactory create(
      PresenterModule module, Provider<RestaurantRepository> restaurantRepositoryProvider) {
    return new PresenterModule_ProvideRetroCreditRestaurantPresenterFactory(module, restaurantRepositoryProvider);
  }

  public static RetroCreditRestaurantContract.Presenter provideRetroCreditRestaurantPresenter(
      PresenterModule instance, RestaurantRepository restaurantRepository) {
    // A null result from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRetroCreditRestaurantPresenter(restaurantRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
