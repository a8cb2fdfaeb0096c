/*
 * Fills DeliveryFragment's analyticsManager and presenter fields from two Providers. injectMembers
 * sets analyticsManager first, then presenter, calling get() on each provider once per injection.
 * The static inject methods each set one field directly and need no injector instance, while
 * create only wraps the constructor. Both fields are written by direct field access, so they must
 * stay visible to this package.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryFragment_MembersInjector implements MembersInjector<DeliveryFragment> {

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<DeliveryContract.Presenter> presenterProvider;

  public DeliveryFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DeliveryContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeliveryFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<DeliveryContract.Presenter> presenterProvider) {
    return new DeliveryFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DeliveryFragment instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsManager(DeliveryFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPresenter(DeliveryFragment instance,
      DeliveryContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
