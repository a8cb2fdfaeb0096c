/*
 * Builds EditSubscriptionPreferencesContract.Presenter instances from a PresenterModule plus
 * providers of AccountRepository and PreferenceRepository. The constructor or create only stores
 * the three references in final fields, so a factory keeps the same module and providers for its
 * whole life. get() resolves both repositories and passes them through the static provide method,
 * which delegates to the module and rejects a null result.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.account.edit.EditSubscriptionPreferencesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditSubscriptionPreferencesPresenterFactory implements Factory<EditSubscriptionPreferencesContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    /**
     * Arguments are stored as given without null checks, so a null provider only fails when get()
     * runs.
     */
    public PresenterModule_ProvideEditSubscriptionPreferencesPresenterFactory(PresenterModule module,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    }

    @Override
    public EditSubscriptionPreferencesContract.Presenter get() {
        // Java evaluates the arguments left to right, so on each call the account repository is
        // fetched before the preference repository.
        return provideEditSubscriptionPreferencesPresenter(module, accountRepositoryProvider.get(), preferenceRepositoryProvider.get());
    }

    public static PresenterModule_ProvideEditSubscriptionPreferencesPresenterFactory create(
            PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
            Provider<PreferenceRepository> preferenceRepositoryProvider) {
        return new PresenterModule_ProvideEditSubscriptionPreferencesPresenterFactory(module, accountRepositoryProvider, preferenceRepositoryProvider);
    }

    /**
     * Callable directly when both repositories are already in hand; it skips the Provider step but
     * keeps the same null check.
     */
    public static EditSubscriptionPreferencesContract.Presenter provideEditSubscriptionPreferencesPresenter(
            PresenterModule module, AccountRepository accountRepository,
            PreferenceRepository preferenceRepository) {
        return Preconditions.checkNotNull(module.provideEditSubscriptionPreferencesPresenter(accountRepository, preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
