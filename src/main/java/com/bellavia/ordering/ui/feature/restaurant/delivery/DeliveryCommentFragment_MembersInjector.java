/*
 * Keeps one provider per injected field; injectMembers asks each for a value and writes it
 * straight into the fragment's package-visible field, analytics manager first, then presenter. The
 * static inject methods set a single field without an injector instance, and create is a factory
 * twin of the constructor. Whether get returns a fresh or shared object depends on how each
 * provider is bound.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the analyticsManager and presenter fields of an already-built DeliveryCommentFragment.
 */
public final class DeliveryCommentFragment_MembersInjector implements MembersInjector<DeliveryCommentFragment> {
    /**
     * Providers are asked on every injectMembers call, not once at construction.
     */
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<DeliveryCommentContract.Presenter> presenterProvider;

    public DeliveryCommentFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<DeliveryCommentContract.Presenter> presenterProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeliveryCommentFragment> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<DeliveryCommentContract.Presenter> presenterProvider) {
        return new DeliveryCommentFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(DeliveryCommentFragment instance) {
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectAnalyticsManager(DeliveryCommentFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectPresenter(DeliveryCommentFragment instance, DeliveryCommentContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
