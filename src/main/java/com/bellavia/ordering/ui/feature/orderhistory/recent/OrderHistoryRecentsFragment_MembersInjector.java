/*
 * Injects an OrderHistoryRecentsFragment's dependencies from two providers. injectMembers first
 * sets the analytics manager declared on the base fragment, using that class's injector, and then
 * sets the recents presenter. Each injection fetches a value from its provider, so whether
 * instances are shared depends on the provider's scope. The static injectPresenter writes the
 * fragment's field directly, so that field cannot be private.
 */
package com.bellavia.ordering.ui.feature.orderhistory.recent;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryRecentsFragment_MembersInjector
    implements MembersInjector<OrderHistoryRecentsFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OrderHistoryRecentsContract.Presenter> presenterProvider;

  public OrderHistoryRecentsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderHistoryRecentsContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderHistoryRecentsFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderHistoryRecentsContract.Presenter> presenterProvider) {
    return new OrderHistoryRecentsFragment_MembersInjector(
        analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryRecentsFragment instance) {
    BaseOrderHistoryFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      OrderHistoryRecentsFragment instance,
      OrderHistoryRecentsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
