/*
 * Builds AddRewardContract.Presenter instances for the Dagger graph. It takes a RewardRepository
 * from the stored provider and hands it to PresenterModule.provideAddRewardPresenter. get()
 * resolves the repository on every call and caches nothing itself, and the static helper rejects a
 * null presenter.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.rewards.AddRewardContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideAddRewardPresenterFactory implements Factory<AddRewardContract.Presenter> {
  private final PresenterModule module;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  public PresenterModule_ProvideAddRewardPresenterFactory(PresenterModule module,
      Provider<RewardRepository> rewardRepositoryProvider) {
    this.module = module;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
  }

  @Override
  public AddRewardContract.Presenter get() {
    // The repository is fetched here rather than in the constructor, so its provider is only
    // consulted when a presenter is actually requested.
    return provideAddRewardPresenter(module, rewardRepositoryProvider.get());
  }

  public static PresenterModule_ProvideAddRewardPresenterFactory create(PresenterModule module,
      Provider<RewardRepository> rewardRepositoryProvider) {
    return new PresenterModule_ProvideAddRewardPresenterFactory(module, rewardRepositoryProvider);
  }

  public static AddRewardContract.Presenter provideAddRewardPresenter(PresenterModule instance,
      RewardRepository rewardRepository) {
    return Preconditions.checkNotNull(instance.provideAddRewardPresenter(rewardRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
