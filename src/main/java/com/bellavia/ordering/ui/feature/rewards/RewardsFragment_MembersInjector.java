/*
 * Fills RewardsFragment's two injected fields: injectMembers asks each provider for an instance
 * and writes it straight into the matching field. The static inject methods set a single field
 * without a provider, and create is a factory that does the same as the constructor.
 */
package com.bellavia.ordering.ui.feature.rewards;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RewardsFragment_MembersInjector implements MembersInjector<RewardsFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<RewardsContract.Presenter> presenterProvider;

  public RewardsFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RewardsContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RewardsFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<RewardsContract.Presenter> presenterProvider) {
    return new RewardsFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RewardsFragment instance) {
    // Each provider is queried on every call, so whether the fragment gets a shared instance or a
    // new one depends on the provider's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsManager(RewardsFragment instance,
      AnalyticsManager analyticsManager) {
    // A direct field write, which is possible because the field is not private and the class is in
    // the same package.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPresenter(RewardsFragment instance,
      RewardsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
