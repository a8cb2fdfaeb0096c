/*
 * Supplies a RestaurantDetailsContract.Presenter on demand by taking one account, one preference
 * and one restaurant repository from their providers and passing them to
 * PresenterModule.provideRestaurantDetailsPresenter. Construction only stores the module and the
 * providers. Every get call asks each provider again and calls the module again. The static method
 * holds the actual call and can also be used directly with repositories already in hand.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRestaurantDetailsPresenterFactory implements Factory<RestaurantDetailsContract.Presenter> {
  /**
   * Stored without a null check, so a null module only shows up as a NullPointerException on the
   * first get call.
   */
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  public PresenterModule_ProvideRestaurantDetailsPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
  }

  @Override
  public RestaurantDetailsContract.Presenter get() {
    // Java evaluates arguments left to right, so the providers are asked in the order account,
    // preference, restaurant. If one of them throws, the later providers and the module are never
    // reached.
    return provideRestaurantDetailsPresenter(module, accountRepositoryProvider.get(), preferenceRepositoryProvider.get(), restaurantRepositoryProvider.get());
  }

  public static PresenterModule_ProvideRestaurantDetailsPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    // Gives the same result as calling the constructor with these arguments.
    return new PresenterModule_ProvideRestaurantDetailsPresenterFactory(module, accountRepositoryProvider, preferenceRepositoryProvider, restaurantRepositoryProvider);
  }

  public static RestaurantDetailsContract.Presenter provideRestaurantDetailsPresenter(
      PresenterModule instance, AccountRepository accountRepository,
      PreferenceRepository preferenceRepository, RestaurantRepository restaurantRepository) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // get never hands out null.
    return Preconditions.checkNotNull(instance.provideRestaurantDetailsPresenter(accountRepository, preferenceRepository, restaurantRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
