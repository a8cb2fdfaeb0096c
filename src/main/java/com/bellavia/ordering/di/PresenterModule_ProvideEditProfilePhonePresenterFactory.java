/*
 * Yields EditProfilePhoneContract.Presenter built from an AccountRepository and a
 * PreferenceRepository. Both providers are stored at construction and resolved only inside get().
 * They are then passed, account first, to PresenterModule.provideEditProfilePhonePresenter, whose
 * result must be non-null.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditProfilePhonePresenterFactory implements Factory<EditProfilePhoneContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public PresenterModule_ProvideEditProfilePhonePresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public EditProfilePhoneContract.Presenter get() {
    // Arguments resolve left to right, so the account repository is obtained before the preference
    // repository. An exception from the first provider means the second is never called.
    return provideEditProfilePhonePresenter(module, accountRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static PresenterModule_ProvideEditProfilePhonePresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Delegates to the constructor unchanged. Null providers are not caught here and only fail
    // once get() uses them.
    return new PresenterModule_ProvideEditProfilePhonePresenterFactory(module, accountRepositoryProvider, preferenceRepositoryProvider);
  }

  public static EditProfilePhoneContract.Presenter provideEditProfilePhonePresenter(
      PresenterModule instance, AccountRepository accountRepository,
      PreferenceRepository preferenceRepository) {
    // A null presenter from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideEditProfilePhonePresenter(accountRepository, preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
