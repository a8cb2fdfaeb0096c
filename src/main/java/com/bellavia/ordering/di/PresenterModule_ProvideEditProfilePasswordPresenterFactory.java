/*
 * Supplies EditProfilePasswordContract.Presenter to the Dagger graph. It resolves an
 * AccountRepository from its provider whenever get() runs and passes it to
 * PresenterModule.provideEditProfilePasswordPresenter. The static helper refuses a null result.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditProfilePasswordPresenterFactory implements Factory<EditProfilePasswordContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PresenterModule_ProvideEditProfilePasswordPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public EditProfilePasswordContract.Presenter get() {
    // No presenter is cached in this class, so repeated calls resolve the repository and run the
    // module method anew.
    return provideEditProfilePasswordPresenter(module, accountRepositoryProvider.get());
  }

  public static PresenterModule_ProvideEditProfilePasswordPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
    return new PresenterModule_ProvideEditProfilePasswordPresenterFactory(module, accountRepositoryProvider);
  }

  public static EditProfilePasswordContract.Presenter provideEditProfilePasswordPresenter(
      PresenterModule instance, AccountRepository accountRepository) {
    // The module method must not return null here. If it does, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEditProfilePasswordPresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
