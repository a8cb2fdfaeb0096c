/*
 * Fills the presenter and analytics fields of a MainActivity from two providers. The constructor
 * and create only store the providers; injectMembers asks each provider for a value when it runs,
 * presenter first and then the analytics manager.
 */
package com.bellavia.ordering.ui.feature.home;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<MainActivityContract.Presenter> presenterProvider;

    public MainActivity_MembersInjector(Provider<MainActivityContract.Presenter> presenterProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<MainActivity> create(
            Provider<MainActivityContract.Presenter> presenterProvider,
            Provider<AnalyticsManager> analyticsManagerProvider) {
        return new MainActivity_MembersInjector(presenterProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectPresenter(instance, presenterProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    /**
     * The static inject methods write straight to the activity's fields, so presenter and
     * analyticsManager must be reachable from this package, not private.
     */
    public static void injectPresenter(MainActivity instance,
            MainActivityContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalyticsManager(MainActivity instance,
            AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
