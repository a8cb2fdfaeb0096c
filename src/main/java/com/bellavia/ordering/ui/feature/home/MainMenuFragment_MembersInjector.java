/*
 * Assigns the fragment's presenter and analyticsManager fields from two providers. injectMembers
 * asks each provider for a value on every call, so whether the fragment gets a new or a shared
 * instance depends on how those providers are scoped. The static helpers write the package-visible
 * fields directly, and they can also be called on their own.
 */
package com.bellavia.ordering.ui.feature.home;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainMenuFragment_MembersInjector implements MembersInjector<MainMenuFragment> {
  private final Provider<MainMenuContract.Presenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public MainMenuFragment_MembersInjector(Provider<MainMenuContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<MainMenuFragment> create(Provider<MainMenuContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new MainMenuFragment_MembersInjector(presenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(MainMenuFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPresenter(MainMenuFragment instance,
      MainMenuContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsManager(MainMenuFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
