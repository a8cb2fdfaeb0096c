/*
 * Produces ErrorNotConnectedViewModel objects from account and reward repository providers. The
 * constructor or create stores the two providers, and get() resolves both and forwards them to
 * newInstance, the single place that calls the view-model constructor.
 */
package com.bellavia.ordering.ui.feature.error;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RewardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorNotConnectedViewModel_Factory implements Factory<ErrorNotConnectedViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  public ErrorNotConnectedViewModel_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public ErrorNotConnectedViewModel get() {
    // Providers are read in argument order, account first and then reward, and a fresh view model
    // is returned each time.
    return newInstance(accountRepositoryProvider.get(), rewardRepositoryProvider.get());
  }

  public static ErrorNotConnectedViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new ErrorNotConnectedViewModel_Factory(accountRepositoryProvider, rewardRepositoryProvider);
  }

  /**
   * Can be used without a factory when both repositories are already at hand.
   */
  public static ErrorNotConnectedViewModel newInstance(AccountRepository accountRepository,
      RewardRepository rewardRepository) {
    return new ErrorNotConnectedViewModel(accountRepository, rewardRepository);
  }
}
