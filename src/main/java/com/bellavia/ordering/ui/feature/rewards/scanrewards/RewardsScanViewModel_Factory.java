/*
 * Dagger factory for RewardsScanViewModel. It holds one provider for each of its three repository
 * dependencies and resolves them only when get() is called. Because the dependencies are requested
 * lazily, a provider that fails surfaces at view model creation, not when the factory is built.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsScanViewModel_Factory implements Factory<RewardsScanViewModel> {
  /**
   * The three providers are kept in the same order as the view model's constructor parameters:
   * account, reward, wallet.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  public RewardsScanViewModel_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public RewardsScanViewModel get() {
    // Calls get() on each provider in argument order for every request, so a new view model is
    // built each time, while repository sharing depends on how each provider is scoped.
    return newInstance(accountRepositoryProvider.get(), rewardRepositoryProvider.get(), walletRepositoryProvider.get());
  }

  public static RewardsScanViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    // The static create method takes the same three providers in the same order and simply wraps
    // them in a new instance.
    return new RewardsScanViewModel_Factory(accountRepositoryProvider, rewardRepositoryProvider, walletRepositoryProvider);
  }

  public static RewardsScanViewModel newInstance(AccountRepository accountRepository,
      RewardRepository rewardRepository, WalletRepository walletRepository) {
    // Lets callers build the view model directly from repositories they already hold, with no
    // providers involved.
    return new RewardsScanViewModel(accountRepository, rewardRepository, walletRepository);
  }
}
