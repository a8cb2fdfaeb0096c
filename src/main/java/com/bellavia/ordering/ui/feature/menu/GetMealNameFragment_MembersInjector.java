/*
 * Fills the presenter and analyticsManager fields of a GetMealNameFragment from two providers.
 * injectMembers resolves each provider once per call, presenter first, and passes the values to
 * static setters. Those setters write the fragment's fields directly, so the fields have to stay
 * reachable from this package.
 */
package com.bellavia.ordering.ui.feature.menu;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetMealNameFragment_MembersInjector implements MembersInjector<GetMealNameFragment> {
  private final Provider<GetMealNameContract.Presenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public GetMealNameFragment_MembersInjector(
      Provider<GetMealNameContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<GetMealNameFragment> create(
      Provider<GetMealNameContract.Presenter> presenterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new GetMealNameFragment_MembersInjector(presenterProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(GetMealNameFragment instance) {
    // Both values are fetched for every injection, so each fragment gets whatever its providers
    // return at that moment.
    injectPresenter(instance, presenterProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectPresenter(GetMealNameFragment instance,
      GetMealNameContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalyticsManager(GetMealNameFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
