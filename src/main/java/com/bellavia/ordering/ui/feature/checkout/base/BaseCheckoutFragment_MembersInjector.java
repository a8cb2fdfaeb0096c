/*
 * Dagger member injector that sets the analyticsManager field on a BaseCheckoutFragment with any
 * presenter type, taking the value from its provider at each injectMembers call.
 */
package com.bellavia.ordering.ui.feature.checkout.base;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCheckoutFragment_MembersInjector<P extends BaseCheckoutContract.Presenter> implements MembersInjector<BaseCheckoutFragment<P>> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseCheckoutFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static <P extends BaseCheckoutContract.Presenter> MembersInjector<BaseCheckoutFragment<P>> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseCheckoutFragment_MembersInjector<>(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseCheckoutFragment<P> instance) {
    // Provider.get is called once per injection, so the binding's scope decides whether fragments
    // share one manager.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static <P extends BaseCheckoutContract.Presenter> void injectAnalyticsManager(
      BaseCheckoutFragment<P> instance, AnalyticsManager analyticsManager) {
    // Writes the field directly, so analyticsManager must be visible from this package in
    // BaseCheckoutFragment.
    instance.analyticsManager = analyticsManager;
  }
}
