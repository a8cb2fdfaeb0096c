/*
 * Builds ResetPasswordViewModel objects on request. get pulls an AccountRepository from the
 * provider each time and passes it to newInstance, which calls the constructor, so every get()
 * yields a new view model.
 */
package com.bellavia.ordering.ui.feature.account.password;

import com.bellavia.ordering.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ResetPasswordViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    return newInstance(accountRepositoryProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ResetPasswordViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Usable directly when a repository is already in hand, bypassing the provider.
   */
  public static ResetPasswordViewModel newInstance(AccountRepository accountRepository) {
    return new ResetPasswordViewModel(accountRepository);
  }
}
