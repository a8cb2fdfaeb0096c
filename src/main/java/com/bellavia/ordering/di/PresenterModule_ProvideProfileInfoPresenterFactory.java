/*
 * Returns ProfileInfoContract.Presenter objects by giving the PresenterModule an AccountRepository
 * taken from its provider. get() delegates to the static provideProfileInfoPresenter, which can
 * also be called on its own with a repository already in hand.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.account.ProfileInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideProfileInfoPresenterFactory implements Factory<ProfileInfoContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    public PresenterModule_ProvideProfileInfoPresenterFactory(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public ProfileInfoContract.Presenter get() {
        // Each call goes back to the provider and the module; this class holds no presenter
        // between calls.
        return provideProfileInfoPresenter(module, accountRepositoryProvider.get());
    }

    public static PresenterModule_ProvideProfileInfoPresenterFactory create(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
        return new PresenterModule_ProvideProfileInfoPresenterFactory(module, accountRepositoryProvider);
    }

    public static ProfileInfoContract.Presenter provideProfileInfoPresenter(PresenterModule module, AccountRepository accountRepository) {
        // The module must not return null; if it does, this throws a NullPointerException with the
        // given message.
        return Preconditions.checkNotNull(module.provideProfileInfoPresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
