/*
 * Builds GiftCardViewModel objects from the wallet repository alone. The constructor and create
 * only keep the provider; get resolves it and passes the result to newInstance, which calls the
 * view model constructor.
 */
package com.bellavia.ordering.ui.feature.wallet;

import com.bellavia.ordering.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCardViewModel_Factory implements Factory<GiftCardViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public GiftCardViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public GiftCardViewModel get() {
    return newInstance(walletRepositoryProvider.get());
  }

  public static GiftCardViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new GiftCardViewModel_Factory(walletRepositoryProvider);
  }

  /**
   * Static, so a caller that already has a repository can build the view model without a factory.
   */
  public static GiftCardViewModel newInstance(WalletRepository walletRepository) {
    return new GiftCardViewModel(walletRepository);
  }
}
