/*
 * Turns a PresenterModule and a Provider of AccountRepository into
 * GetLocationPreferenceContract.Presenter objects. get() takes one repository from the provider
 * per call and routes it through provideGetLocationPreferencePresenter. That method calls the
 * module and throws if the module returned null.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferenceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideGetLocationPreferencePresenterFactory implements Factory<GetLocationPreferenceContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    public PresenterModule_ProvideGetLocationPreferencePresenterFactory(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public GetLocationPreferenceContract.Presenter get() {
        // Whether the repository is shared across calls depends on how the supplied provider is
        // scoped; this class adds no caching of its own.
        return provideGetLocationPreferencePresenter(module, accountRepositoryProvider.get());
    }

    public static PresenterModule_ProvideGetLocationPreferencePresenterFactory create(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
        // Gives the same result as the public constructor, offered as a static entry point.
        return new PresenterModule_ProvideGetLocationPreferencePresenterFactory(module, accountRepositoryProvider);
    }

    public static GetLocationPreferenceContract.Presenter provideGetLocationPreferencePresenter(PresenterModule module, AccountRepository accountRepository) {
        return Preconditions.checkNotNull(module.provideGetLocationPreferencePresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
