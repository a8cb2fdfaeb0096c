/*
 * Supplies a RewardsContract.Presenter by taking an order repository and a reward repository from
 * their providers and passing them to PresenterModule.provideRewardsPresenter. Construction stores
 * the module and providers unchanged. Each get call resolves both providers again and calls the
 * module again, so this class keeps no presenter of its own.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.rewards.RewardsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideRewardsPresenterFactory implements Factory<RewardsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  public PresenterModule_ProvideRewardsPresenterFactory(PresenterModule module,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.module = module;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public RewardsContract.Presenter get() {
    // The order provider is asked before the reward provider because Java evaluates arguments left
    // to right.
    return provideRewardsPresenter(module, orderRepositoryProvider.get(), rewardRepositoryProvider.get());
  }

  public static PresenterModule_ProvideRewardsPresenterFactory create(PresenterModule module,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new PresenterModule_ProvideRewardsPresenterFactory(module, orderRepositoryProvider, rewardRepositoryProvider);
  }

  public static RewardsContract.Presenter provideRewardsPresenter(PresenterModule instance,
      OrderRepository orderRepository, RewardRepository rewardRepository) {
    // A null result from the module throws a NullPointerException with this message, so get never
    // returns null.
    return Preconditions.checkNotNull(instance.provideRewardsPresenter(orderRepository, rewardRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
