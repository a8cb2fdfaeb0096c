/*
 * Dagger members injector that assigns a RewardQRCodeActivity's viewModelFactory field from a
 * provider when injectMembers is called.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardQRCodeActivity_MembersInjector
    implements MembersInjector<RewardQRCodeActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RewardQRCodeActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RewardQRCodeActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RewardQRCodeActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RewardQRCodeActivity instance) {
    // Calls get() on every injection, so whether activities share one factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Lets callers assign a factory directly without a provider; the target field must be visible to
   * this package for the assignment to compile.
   */
  public static void injectViewModelFactory(RewardQRCodeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
