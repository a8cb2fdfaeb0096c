/*
 * Builds CelebrateExplainerViewModel objects for Dagger from an AccountRepository supplied by the
 * stored Provider. get() draws a repository and hands it to the static newInstance, which only
 * calls the constructor.
 */
package com.bellavia.ordering.ui.feature.explainer;

import com.bellavia.ordering.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CelebrateExplainerViewModel_Factory implements Factory<CelebrateExplainerViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public CelebrateExplainerViewModel_Factory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public CelebrateExplainerViewModel get() {
    // Each call makes a new view model; the repository may still be shared, depending on the
    // Provider's scope.
    return newInstance(accountRepositoryProvider.get());
  }

  public static CelebrateExplainerViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new CelebrateExplainerViewModel_Factory(accountRepositoryProvider);
  }

  public static CelebrateExplainerViewModel newInstance(AccountRepository accountRepository) {
    return new CelebrateExplainerViewModel(accountRepository);
  }
}
