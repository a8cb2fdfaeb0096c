package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a LocationPreferenceContract.Presenter. Its class name uses "LocationPreferences", while
 * the contract type is LocationPreferenceContract.
 */
public final class PresenterModule_ProvidesLocationPreferencesPresenterFactory implements Factory<LocationPreferenceContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  public PresenterModule_ProvidesLocationPreferencesPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
  }

  @Override
  public LocationPreferenceContract.Presenter get() {
    // Account, preference and restaurant providers are queried afresh on every get(), in that
    // order.
    return providesLocationPreferencesPresenter(module, accountRepositoryProvider.get(), preferenceRepositoryProvider.get(), restaurantRepositoryProvider.get());
  }

  /**
   * The provider order must match the constructor. Changing it requires updating get() and the
   * static provision too.
   */
  public static PresenterModule_ProvidesLocationPreferencesPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    return new PresenterModule_ProvidesLocationPreferencesPresenterFactory(module, accountRepositoryProvider, preferenceRepositoryProvider, restaurantRepositoryProvider);
  }

  /**
   * Static provision taking resolved repositories in the module's parameter order.
   */
  public static LocationPreferenceContract.Presenter providesLocationPreferencesPresenter(
      PresenterModule instance, AccountRepository accountRepository,
      PreferenceRepository preferenceRepository, RestaurantRepository restaurantRepository) {
    // Converts a null module result into a NullPointerException before any consumer sees it.
    return Preconditions.checkNotNull(instance.providesLocationPreferencesPresenter(accountRepository, preferenceRepository, restaurantRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
