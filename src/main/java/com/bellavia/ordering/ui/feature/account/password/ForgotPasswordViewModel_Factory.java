/*
 * Builds ForgotPasswordViewModel objects on request. get asks the stored provider for an
 * AccountRepository on every call and hands it to newInstance, which runs the constructor, so each
 * get() yields a new view model.
 */
package com.bellavia.ordering.ui.feature.account.password;

import com.bellavia.ordering.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordViewModel_Factory implements Factory<ForgotPasswordViewModel> {

  private final Provider<AccountRepository> accountRepositoryProvider;

  public ForgotPasswordViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public ForgotPasswordViewModel get() {
    return newInstance(accountRepositoryProvider.get());
  }

  public static ForgotPasswordViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new ForgotPasswordViewModel_Factory(accountRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model with no provider involved.
   */
  public static ForgotPasswordViewModel newInstance(AccountRepository accountRepository) {
    return new ForgotPasswordViewModel(accountRepository);
  }
}
