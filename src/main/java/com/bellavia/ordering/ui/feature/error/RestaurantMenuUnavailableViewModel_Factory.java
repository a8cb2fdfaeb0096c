/*
 * Builds RestaurantMenuUnavailableViewModel objects from three providers for the account, reward
 * and menu repositories. The factory only stores the providers when it is created. Resolution
 * happens in get(), which calls every provider once and passes the results to newInstance, where
 * the view-model constructor is called.
 */
package com.bellavia.ordering.ui.feature.error;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.RewardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantMenuUnavailableViewModel_Factory implements Factory<RestaurantMenuUnavailableViewModel> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  public RestaurantMenuUnavailableViewModel_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
  }

  @Override
  public RestaurantMenuUnavailableViewModel get() {
    // Nothing is cached, so two get() calls give two distinct view models, which may share
    // repositories if the providers return the same objects.
    return newInstance(accountRepositoryProvider.get(), rewardRepositoryProvider.get(), menuRepositoryProvider.get());
  }

  public static RestaurantMenuUnavailableViewModel_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider) {
    return new RestaurantMenuUnavailableViewModel_Factory(accountRepositoryProvider, rewardRepositoryProvider, menuRepositoryProvider);
  }

  /**
   * Static entry point that skips the providers entirely, for callers that already hold all three
   * repositories.
   */
  public static RestaurantMenuUnavailableViewModel newInstance(AccountRepository accountRepository,
      RewardRepository rewardRepository, MenuRepository menuRepository) {
    return new RestaurantMenuUnavailableViewModel(accountRepository, rewardRepository, menuRepository);
  }
}
