/*
 * Dagger members injector that assigns a RewardsScanActivity's viewModelFactory field from a
 * provider when injectMembers is called.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsScanActivity_MembersInjector
    implements MembersInjector<RewardsScanActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RewardsScanActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RewardsScanActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RewardsScanActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RewardsScanActivity instance) {
    // Calls get() on every injection, so whether activities share one factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Lets callers assign a factory directly without a provider; the target field must be visible to
   * this package for the assignment to compile.
   */
  public static void injectViewModelFactory(RewardsScanActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
