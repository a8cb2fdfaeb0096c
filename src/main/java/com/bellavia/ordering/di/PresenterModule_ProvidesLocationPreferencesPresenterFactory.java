/*
 * Supplies a LocationPreferenceContract.Presenter by calling
 * PresenterModule.providesLocationPreferencesPresenter with one account, one preference and one
 * restaurant repository. Construction through the constructor or create only records the module
 * and providers. Every get call resolves all three providers again and calls the module again. The
 * static method can also be called directly with repositories already built.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for LocationPreferenceContract.Presenter, backed by the account, preference and
 * restaurant repository providers.
 */
public final class PresenterModule_ProvidesLocationPreferencesPresenterFactory implements Factory<LocationPreferenceContract.Presenter> {
    /**
     * Stored unchecked, so a null module causes a NullPointerException only on get, after the
     * providers have been asked.
     */
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    private final Provider<RestaurantRepository> restaurantRepositoryProvider;

    public PresenterModule_ProvidesLocationPreferencesPresenterFactory(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<RestaurantRepository> restaurantRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    }

    @Override
    public LocationPreferenceContract.Presenter get() {
        // Arguments are evaluated left to right, so the providers are asked in the order account,
        // preference, restaurant. If one throws, the later providers and the module call are
        // skipped.
        return providesLocationPreferencesPresenter(module, accountRepositoryProvider.get(), preferenceRepositoryProvider.get(), restaurantRepositoryProvider.get());
    }

    public static PresenterModule_ProvidesLocationPreferencesPresenterFactory create(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<RestaurantRepository> restaurantRepositoryProvider) {
        // Gives the same result as the constructor, with the provider order unchanged.
        return new PresenterModule_ProvidesLocationPreferencesPresenterFactory(module, accountRepositoryProvider, preferenceRepositoryProvider, restaurantRepositoryProvider);
    }

    public static LocationPreferenceContract.Presenter providesLocationPreferencesPresenter(PresenterModule module, AccountRepository accountRepository, PreferenceRepository preferenceRepository, RestaurantRepository restaurantRepository) {
        // Here the module parameter is called module rather than instance, but its role is the
        // same. A null presenter from it throws a NullPointerException with this message, so get
        // never returns null.
        return Preconditions.checkNotNull(module.providesLocationPreferencesPresenter(accountRepository, preferenceRepository, restaurantRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
