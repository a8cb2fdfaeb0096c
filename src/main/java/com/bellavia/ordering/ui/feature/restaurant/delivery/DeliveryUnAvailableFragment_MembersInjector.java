/*
 * Sets the analytics manager on a DeliveryUnAvailableFragment. create wraps a provider, and each
 * injectMembers call takes one instance from it and assigns the fragment's package-visible
 * analyticsManager field through injectAnalyticsManager. injectAnalyticsManager can also be called
 * directly with an existing manager.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryUnAvailableFragment_MembersInjector implements MembersInjector<DeliveryUnAvailableFragment> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public DeliveryUnAvailableFragment_MembersInjector(Provider<AnalyticsManager> provider) {
        this.analyticsManagerProvider = provider;
    }

    public static MembersInjector<DeliveryUnAvailableFragment> create(Provider<AnalyticsManager> provider) {
        return new DeliveryUnAvailableFragment_MembersInjector(provider);
    }

    /**
     * The provider is asked once for each fragment injected.
     */
    public void injectMembers(DeliveryUnAvailableFragment deliveryUnAvailableFragment) {
        injectAnalyticsManager(deliveryUnAvailableFragment, this.analyticsManagerProvider.get());
    }

    public static void injectAnalyticsManager(DeliveryUnAvailableFragment deliveryUnAvailableFragment, AnalyticsManager analyticsManager) {
        deliveryUnAvailableFragment.analyticsManager = analyticsManager;
    }
}
