/*
 * Creates ErrorViewModel instances from providers of an account repository, a reward repository
 * and an analytics manager. The constructor stores the providers, and get() draws one value from
 * each. It hands them to the static newInstance, which invokes the view-model constructor.
 */
package com.bellavia.ordering.ui.feature.error;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RewardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ErrorViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ErrorViewModel get() {
    // Each call yields a new view model, and the analytics manager, like the repositories, is
    // resolved at this moment rather than when the factory is created.
    return newInstance(accountRepositoryProvider.get(), rewardRepositoryProvider.get(), analyticsManagerProvider.get());
  }

  public static ErrorViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ErrorViewModel_Factory(accountRepositoryProvider, rewardRepositoryProvider, analyticsManagerProvider);
  }

  /**
   * Forwards the arguments in the same order the ErrorViewModel constructor takes them.
   */
  public static ErrorViewModel newInstance(AccountRepository accountRepository,
      RewardRepository rewardRepository, AnalyticsManager analyticsManager) {
    return new ErrorViewModel(accountRepository, rewardRepository, analyticsManager);
  }
}
