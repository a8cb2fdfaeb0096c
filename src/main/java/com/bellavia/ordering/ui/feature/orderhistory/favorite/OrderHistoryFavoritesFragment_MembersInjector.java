/*
 * Fills an OrderHistoryFavoritesFragment's injected fields. injectMembers asks each provider for a
 * value on every call, hands the analytics manager to the base fragment's injector and assigns the
 * presenter directly. The static injectPresenter lets the presenter be set without an injector
 * instance.
 */
package com.bellavia.ordering.ui.feature.orderhistory.favorite;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderHistoryFavoritesFragment_MembersInjector
    implements MembersInjector<OrderHistoryFavoritesFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OrderHistoryFavoritesContract.Presenter> presenterProvider;

  public OrderHistoryFavoritesFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderHistoryFavoritesContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderHistoryFavoritesFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderHistoryFavoritesContract.Presenter> presenterProvider) {
    return new OrderHistoryFavoritesFragment_MembersInjector(
        analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OrderHistoryFavoritesFragment instance) {
    BaseOrderHistoryFragment_MembersInjector.injectAnalyticsManager(
        instance, analyticsManagerProvider.get());
    // The analytics manager is set first, then the presenter. The fragment's injectPresenter
    // returns this field after injection.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OrderHistoryFavoritesFragment instance,
      OrderHistoryFavoritesContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
