/*
 * Supplies a PaymentCardAdapter with its AnalyticsManager through Dagger's MembersInjector
 * contract. The provider is stored at construction. Each injectMembers call asks the provider for
 * a value and assigns it straight into the adapter's analyticsManager field, so that field must be
 * accessible from this package.
 */
package com.bellavia.ordering.ui.adapter;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCardAdapter_MembersInjector implements MembersInjector<PaymentCardAdapter> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public PaymentCardAdapter_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<PaymentCardAdapter> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PaymentCardAdapter_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(PaymentCardAdapter instance) {
    // Nothing is cached here, so the provider is asked again for every instance injected.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectAnalyticsManager(PaymentCardAdapter instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
