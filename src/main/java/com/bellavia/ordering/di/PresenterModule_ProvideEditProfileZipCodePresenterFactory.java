/*
 * Supplies EditProfileZipCodeContract.Presenter objects on demand by pairing a PresenterModule
 * with a Provider of AccountRepository. Each get() takes a repository from the provider and hands
 * it to the module's provideEditProfileZipCodePresenter. The result is checked for null before it
 * is returned.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditProfileZipCodePresenterFactory implements Factory<EditProfileZipCodeContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    public PresenterModule_ProvideEditProfileZipCodePresenterFactory(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public EditProfileZipCodeContract.Presenter get() {
        // No presenter is cached here, so every call goes back to both the provider and the
        // module.
        return provideEditProfileZipCodePresenter(module, accountRepositoryProvider.get());
    }

    public static PresenterModule_ProvideEditProfileZipCodePresenterFactory create(PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
        return new PresenterModule_ProvideEditProfileZipCodePresenterFactory(module, accountRepositoryProvider);
    }

    public static EditProfileZipCodeContract.Presenter provideEditProfileZipCodePresenter(PresenterModule module, AccountRepository accountRepository) {
        // A null from the module becomes a NullPointerException with this message, so a null
        // presenter never reaches callers.
        return Preconditions.checkNotNull(module.provideEditProfileZipCodePresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
