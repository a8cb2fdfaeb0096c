/*
 * Supplies a PickupOrderAdAdapter with its AnalyticsManager through Dagger's MembersInjector
 * contract. The injector keeps the provider given at creation. On every injectMembers call it asks
 * that provider for a value and writes it directly into the adapter's package-visible
 * analyticsManager field. The static injectAnalyticsManager performs the same assignment for a
 * value obtained elsewhere.
 */
package com.bellavia.ordering.ui.adapter;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickupOrderAdAdapter_MembersInjector implements MembersInjector<PickupOrderAdAdapter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PickupOrderAdAdapter_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PickupOrderAdAdapter> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PickupOrderAdAdapter_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PickupOrderAdAdapter instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(PickupOrderAdAdapter instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
