/*
 * Sets the two @Inject fields of MainFragment from providers given at construction, the analytics
 * manager first and the presenter second.
 */
package com.bellavia.ordering.ui.feature.home;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MainContract.Presenter> presenterProvider;

  /**
   * Stores the providers without calling them; values are requested only in injectMembers.
   */
  public MainFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MainContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MainContract.Presenter> presenterProvider) {
    return new MainFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Calls get on each provider on every injectMembers call, so the fragment receives whatever
    // each provider returns at that moment.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which requires the field in MainFragment to be visible from this
   * package rather than private.
   */
  public static void injectAnalyticsManager(MainFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPresenter(MainFragment instance, MainContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
