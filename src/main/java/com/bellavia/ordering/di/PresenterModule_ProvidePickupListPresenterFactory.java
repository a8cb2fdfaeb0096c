/*
 * Creates PickupListContract.Presenter objects from a PresenterModule together with providers of
 * AccountRepository and RestaurantRepository. get() resolves both repositories on each call and
 * forwards them through the static providePickupListPresenter. That method asks the module for the
 * presenter and rejects null.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidePickupListPresenterFactory implements Factory<PickupListContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<RestaurantRepository> restaurantRepositoryProvider;

    /**
     * The two providers are kept in final fields exactly as passed; nothing is resolved until
     * get().
     */
    public PresenterModule_ProvidePickupListPresenterFactory(PresenterModule module,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<RestaurantRepository> restaurantRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    }

    @Override
    public PickupListContract.Presenter get() {
        // The account repository is requested before the restaurant repository; if the first
        // lookup throws, the second is never made.
        return providePickupListPresenter(module, accountRepositoryProvider.get(), restaurantRepositoryProvider.get());
    }

    public static PresenterModule_ProvidePickupListPresenterFactory create(PresenterModule module,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<RestaurantRepository> restaurantRepositoryProvider) {
        return new PresenterModule_ProvidePickupListPresenterFactory(module, accountRepositoryProvider, restaurantRepositoryProvider);
    }

    public static PickupListContract.Presenter providePickupListPresenter(PresenterModule module,
            AccountRepository accountRepository, RestaurantRepository restaurantRepository) {
        // A null from the module results in a NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePickupListPresenter(accountRepository, restaurantRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
