/*
 * Builds AppDisabledViewModel instances from three repository providers for account, reward and
 * status data. create wraps the providers in a factory, and each get() call pulls one value from
 * every provider. It passes them to newInstance, which calls the view-model constructor in the
 * fixed order account, reward, status.
 */
package com.bellavia.ordering.ui.feature.error;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.repository.StatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDisabledViewModel_Factory implements Factory<AppDisabledViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<StatusRepository> statusRepositoryProvider;

  public AppDisabledViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
  }

  @Override
  public AppDisabledViewModel get() {
    // A new view model is constructed on every call, and nothing is cached here, so any sharing
    // must come from the providers or the caller.
    return newInstance(accountRepositoryProvider.get(), rewardRepositoryProvider.get(), statusRepositoryProvider.get());
  }

  public static AppDisabledViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider) {
    return new AppDisabledViewModel_Factory(accountRepositoryProvider, rewardRepositoryProvider, statusRepositoryProvider);
  }

  /**
   * Being static, it builds a view model from ready instances without a factory or providers.
   */
  public static AppDisabledViewModel newInstance(AccountRepository accountRepository,
      RewardRepository rewardRepository, StatusRepository statusRepository) {
    return new AppDisabledViewModel(accountRepository, rewardRepository, statusRepository);
  }
}
