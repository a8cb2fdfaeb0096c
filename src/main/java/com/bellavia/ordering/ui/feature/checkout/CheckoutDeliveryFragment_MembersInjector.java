/*
 * Fills the injected fields of a CheckoutDeliveryFragment for Dagger. create wraps three
 * providers, and injectMembers takes one value from each and assigns them in a fixed order: the
 * base-class analytics manager first, then this class's analytics manager, then the presenter. The
 * static inject methods can also set a single field on their own.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutDeliveryFragment_MembersInjector implements MembersInjector<CheckoutDeliveryFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This provider is separate from analyticsManagerProvider. Its value goes through
   * injectAnalyticsManager below rather than through the base-class injector.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider2;

  private final Provider<CheckoutDeliveryContract.Presenter> presenterProvider;

  public CheckoutDeliveryFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider2,
      Provider<CheckoutDeliveryContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.analyticsManagerProvider2 = analyticsManagerProvider2;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckoutDeliveryFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider2,
      Provider<CheckoutDeliveryContract.Presenter> presenterProvider) {
    return new CheckoutDeliveryFragment_MembersInjector(analyticsManagerProvider, analyticsManagerProvider2, presenterProvider);
  }

  @Override
  public void injectMembers(CheckoutDeliveryFragment instance) {
    // Base-class fields are set before this class's own, so the assignments on the next two lines
    // land last.
    BaseCheckoutFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider2.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalyticsManager(CheckoutDeliveryFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectPresenter(CheckoutDeliveryFragment instance,
      CheckoutDeliveryContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
