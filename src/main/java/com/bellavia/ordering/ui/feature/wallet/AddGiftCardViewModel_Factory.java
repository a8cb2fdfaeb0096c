/*
 * Creates AddGiftCardViewModel objects whose only dependency is the wallet repository. get asks
 * the stored provider for a repository and hands it to newInstance, which calls the constructor.
 * create just wraps the provider.
 */
package com.bellavia.ordering.ui.feature.wallet;

import com.bellavia.ordering.repository.WalletRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddGiftCardViewModel_Factory implements Factory<AddGiftCardViewModel> {
  private final Provider<WalletRepository> walletRepositoryProvider;

  public AddGiftCardViewModel_Factory(Provider<WalletRepository> walletRepositoryProvider) {
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public AddGiftCardViewModel get() {
    // The repository is requested again on each get, so the provider decides whether view models
    // share it.
    return newInstance(walletRepositoryProvider.get());
  }

  public static AddGiftCardViewModel_Factory create(
      Provider<WalletRepository> walletRepositoryProvider) {
    return new AddGiftCardViewModel_Factory(walletRepositoryProvider);
  }

  public static AddGiftCardViewModel newInstance(WalletRepository walletRepository) {
    return new AddGiftCardViewModel(walletRepository);
  }
}
