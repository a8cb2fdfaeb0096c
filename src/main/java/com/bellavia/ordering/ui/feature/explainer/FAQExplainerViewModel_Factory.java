/*
 * Supplies FAQExplainerViewModel instances to Dagger. Each is built by passing an
 * AccountRepository from the held Provider into the static newInstance, which calls the
 * constructor.
 */
package com.bellavia.ordering.ui.feature.explainer;

import com.bellavia.ordering.repository.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FAQExplainerViewModel_Factory implements Factory<FAQExplainerViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public FAQExplainerViewModel_Factory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public FAQExplainerViewModel get() {
    // A fresh view model is returned on every get(); only the repository's sharing depends on the
    // Provider.
    return newInstance(accountRepositoryProvider.get());
  }

  public static FAQExplainerViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new FAQExplainerViewModel_Factory(accountRepositoryProvider);
  }

  public static FAQExplainerViewModel newInstance(AccountRepository accountRepository) {
    return new FAQExplainerViewModel(accountRepository);
  }
}
