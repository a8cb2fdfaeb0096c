/*
 * Supplies an EditProfileEmailContract.Presenter by taking an account repository and a preference
 * repository from their providers and passing them to
 * PresenterModule.providesEditProfileEmailPresenter. Construction stores the providers unresolved.
 * Each get call resolves both providers again and calls the module again, and nothing is cached
 * between calls.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidesEditProfileEmailPresenterFactory implements Factory<EditProfileEmailContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public PresenterModule_ProvidesEditProfileEmailPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public EditProfileEmailContract.Presenter get() {
    // The account provider is asked before the preference provider, and an exception from the
    // first stops the second from being called.
    return providesEditProfileEmailPresenter(module, accountRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static PresenterModule_ProvidesEditProfileEmailPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    return new PresenterModule_ProvidesEditProfileEmailPresenterFactory(module, accountRepositoryProvider, preferenceRepositoryProvider);
  }

  public static EditProfileEmailContract.Presenter providesEditProfileEmailPresenter(
      PresenterModule instance, AccountRepository accountRepository,
      PreferenceRepository preferenceRepository) {
    // The argument order must match the module method's parameters. A null presenter from the
    // module is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesEditProfileEmailPresenter(accountRepository, preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
