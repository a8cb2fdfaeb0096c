/*
 * Supplies an EditProfileBirthdayContract.Presenter from a single account repository provider by
 * calling PresenterModule.providesEditProfileBirthdayPresenter. Each get call resolves the
 * provider again and calls the module again.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvidesEditProfileBirthdayPresenterFactory implements Factory<EditProfileBirthdayContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PresenterModule_ProvidesEditProfileBirthdayPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public EditProfileBirthdayContract.Presenter get() {
    // The account provider is asked only here, so construction never touches it.
    return providesEditProfileBirthdayPresenter(module, accountRepositoryProvider.get());
  }

  public static PresenterModule_ProvidesEditProfileBirthdayPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
    return new PresenterModule_ProvidesEditProfileBirthdayPresenterFactory(module, accountRepositoryProvider);
  }

  public static EditProfileBirthdayContract.Presenter providesEditProfileBirthdayPresenter(
      PresenterModule instance, AccountRepository accountRepository) {
    // A null result from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.providesEditProfileBirthdayPresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
