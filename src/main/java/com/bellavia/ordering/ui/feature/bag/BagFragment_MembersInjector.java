/*
 * Fills a BagFragment's presenter and analyticsManager fields from Dagger providers. injectMembers
 * gets one value from each provider per call, presenter first, and writes them straight into the
 * fields, so those fields cannot be private. The static inject methods let a caller set either
 * field on its own.
 */
package com.bellavia.ordering.ui.feature.bag;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BagFragment_MembersInjector implements MembersInjector<BagFragment> {
  private final Provider<BagContract.Presenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BagFragment_MembersInjector(Provider<BagContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BagFragment> create(
      Provider<BagContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BagFragment_MembersInjector(presenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BagFragment instance) {
    // Each get may return a new or a shared instance, depending on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPresenter(BagFragment instance, BagContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsManager(BagFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
