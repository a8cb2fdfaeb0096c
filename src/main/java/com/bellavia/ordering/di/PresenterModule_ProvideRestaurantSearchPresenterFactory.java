/*
 * Supplies a RestaurantSearchContract.Presenter by taking an account repository and a restaurant
 * repository from their providers and passing them to
 * PresenterModule.provideRestaurantSearchPresenter. No presenter is kept between calls: each get
 * resolves both providers again and calls the module again. The static method is the single place
 * that calls the module, and get only feeds it.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRestaurantSearchPresenterFactory implements Factory<RestaurantSearchContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  public PresenterModule_ProvideRestaurantSearchPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
  }

  @Override
  public RestaurantSearchContract.Presenter get() {
    // The account provider is asked before the restaurant provider because arguments are evaluated
    // left to right.
    return provideRestaurantSearchPresenter(module, accountRepositoryProvider.get(), restaurantRepositoryProvider.get());
  }

  public static PresenterModule_ProvideRestaurantSearchPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    return new PresenterModule_ProvideRestaurantSearchPresenterFactory(module, accountRepositoryProvider, restaurantRepositoryProvider);
  }

  public static RestaurantSearchContract.Presenter provideRestaurantSearchPresenter(
      PresenterModule instance, AccountRepository accountRepository,
      RestaurantRepository restaurantRepository) {
    // A null result from the module becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideRestaurantSearchPresenter(accountRepository, restaurantRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
