/*
 * Supplies a RewardRepository from the application and the account, order and reward managers via
 * the module's provideRewardRepository. Construction keeps the module and four providers. get()
 * resolves them in order and hands them to the static helper, which throws when the module returns
 * null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.RewardManager;
import com.bellavia.ordering.repository.RewardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideRewardRepositoryFactory implements Factory<RewardRepository> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  /**
   * Reward manager provider, resolved last of the four inside get().
   */
  private final Provider<RewardManager> rewardManagerProvider;

  /**
   * Assigns fields only; no dependency is built while constructing.
   */
  public ManagerModule_ProvideRewardRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.rewardManagerProvider = rewardManagerProvider;
  }

  @Override
  public RewardRepository get() {
    // Providers are asked on every call, left to right; no repository is stored between calls.
    return provideRewardRepository(module, applicationProvider.get(), accountManagerProvider.get(), orderManagerProvider.get(), rewardManagerProvider.get());
  }

  /**
   * Forwards to the constructor with the same arguments in the same order.
   */
  public static ManagerModule_ProvideRewardRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<RewardManager> rewardManagerProvider) {
    return new ManagerModule_ProvideRewardRepositoryFactory(module, applicationProvider, accountManagerProvider, orderManagerProvider, rewardManagerProvider);
  }

  public static RewardRepository provideRewardRepository(ManagerModule instance,
      Application application, AccountManager accountManager, OrderManager orderManager,
      RewardManager rewardManager) {
    // A null result from the module becomes a NullPointerException with this message rather than
    // being returned.
    return Preconditions.checkNotNull(instance.provideRewardRepository(application, accountManager, orderManager, rewardManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
