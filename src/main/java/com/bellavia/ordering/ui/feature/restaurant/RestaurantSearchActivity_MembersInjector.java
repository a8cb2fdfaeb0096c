/*
 * Dagger member injection for the restaurant search screen. The providers passed to the
 * constructor or to create supply a presenter and an analytics manager. injectMembers writes them
 * into the activity's package-private fields, presenter first.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and analyticsManager fields of an already-built RestaurantSearchActivity.
 */
public final class RestaurantSearchActivity_MembersInjector implements MembersInjector<RestaurantSearchActivity> {
    private final Provider<RestaurantSearchContract.Presenter> presenterProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public RestaurantSearchActivity_MembersInjector(Provider<RestaurantSearchContract.Presenter> presenterProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<RestaurantSearchActivity> create(Provider<RestaurantSearchContract.Presenter> presenterProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new RestaurantSearchActivity_MembersInjector(presenterProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(RestaurantSearchActivity instance) {
        // Each call asks the providers again, so whether instances are shared depends on the
        // providers' scopes.
        injectPresenter(instance, presenterProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    /**
     * Static, so one field can be set on its own without an injector instance. It must be in the
     * activity's package because the fields are package-private.
     */
    public static void injectPresenter(RestaurantSearchActivity instance, RestaurantSearchContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalyticsManager(RestaurantSearchActivity instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
