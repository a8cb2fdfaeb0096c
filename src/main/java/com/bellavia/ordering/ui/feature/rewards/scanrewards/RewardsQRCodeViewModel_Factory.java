/*
 * Dagger factory that builds a RewardsQRCodeViewModel from a provided WalletRepository.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards;

import com.bellavia.ordering.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsQRCodeViewModel_Factory implements Factory<RewardsQRCodeViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public RewardsQRCodeViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public RewardsQRCodeViewModel get() {
    // Each call asks the provider for a repository and builds a new view model; nothing is cached
    // here.
    return newInstance(walletRepositoryProvider.get());
  }

  public static RewardsQRCodeViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new RewardsQRCodeViewModel_Factory(walletRepositoryProvider);
  }

  /**
   * Lets callers build the view model from a repository they already hold, bypassing the provider.
   */
  public static RewardsQRCodeViewModel newInstance(WalletRepository walletRepository) {
    return new RewardsQRCodeViewModel(walletRepository);
  }
}
