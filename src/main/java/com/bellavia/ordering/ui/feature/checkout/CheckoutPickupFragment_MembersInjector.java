/*
 * Dagger members injector for the pickup fragment. It holds one provider for the analytics manager
 * and one for the presenter. injectMembers takes an instance from each and writes it into the
 * fragment, setting the inherited analytics field through the base class's injector before setting
 * the presenter.
 */
package com.bellavia.ordering.ui.feature.checkout;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutPickupFragment_MembersInjector implements MembersInjector<CheckoutPickupFragment> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<CheckoutPickupContract.Presenter> presenterProvider;

  public CheckoutPickupFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CheckoutPickupContract.Presenter> presenterProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CheckoutPickupFragment> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<CheckoutPickupContract.Presenter> presenterProvider) {
    return new CheckoutPickupFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CheckoutPickupFragment instance) {
    BaseCheckoutFragment_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CheckoutPickupFragment instance,
      CheckoutPickupContract.Presenter presenter) {
    // Writes the package-visible field directly, so the fragment's presenter field must not be
    // private.
    instance.presenter = presenter;
  }
}
