/*
 * Dagger members injector that fills the analyticsManager field of a BaseOrderHistoryAdapter from
 * a provider.
 */
package com.bellavia.ordering.ui.adapter;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseOrderHistoryAdapter_MembersInjector implements MembersInjector<BaseOrderHistoryAdapter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BaseOrderHistoryAdapter_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<BaseOrderHistoryAdapter> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BaseOrderHistoryAdapter_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(BaseOrderHistoryAdapter instance) {
    // get() is called on each injection, so whether instances share one AnalyticsManager depends
    // on the provider's scope.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(BaseOrderHistoryAdapter instance,
      AnalyticsManager analyticsManager) {
    // Assigns the field directly, so the field must be accessible from this package rather than
    // private.
    instance.analyticsManager = analyticsManager;
  }
}
