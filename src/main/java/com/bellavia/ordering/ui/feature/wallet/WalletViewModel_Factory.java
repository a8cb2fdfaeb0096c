/*
 * Makes WalletViewModel instances that depend only on the wallet repository. get resolves the
 * stored provider on every call and forwards the repository to newInstance, which runs the
 * constructor. create simply wraps a provider in a new factory.
 */
package com.bellavia.ordering.ui.feature.wallet;

import com.bellavia.ordering.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public WalletViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public WalletViewModel get() {
    // Each call yields a new view model, even when the provider returns the same repository.
    return newInstance(walletRepositoryProvider.get());
  }

  public static WalletViewModel_Factory create(Provider<WalletRepository> walletRepositoryProvider) {
    return new WalletViewModel_Factory(walletRepositoryProvider);
  }

  public static WalletViewModel newInstance(WalletRepository walletRepository) {
    return new WalletViewModel(walletRepository);
  }
}
