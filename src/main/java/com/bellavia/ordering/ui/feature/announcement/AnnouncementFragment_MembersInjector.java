/*
 * Sets AnnouncementFragment's two @Inject fields from providers. injectMembers asks each provider
 * for one instance per call, the analytics manager first and then the presenter. It passes them to
 * static setters that write the fragment's package-visible fields directly.
 */
package com.bellavia.ordering.ui.feature.announcement;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnnouncementFragment_MembersInjector implements MembersInjector<AnnouncementFragment> {

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<AnnouncementContract.Presenter> presenterProvider;

    public AnnouncementFragment_MembersInjector(
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<AnnouncementContract.Presenter> presenterProvider) {

        this.analyticsManagerProvider = analyticsManagerProvider;

        this.presenterProvider = presenterProvider;
    }

    /**
     * Factory matching the constructor; each call returns a new injector over the same providers.
     */
    public static MembersInjector<AnnouncementFragment> create(
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<AnnouncementContract.Presenter> presenterProvider) {

        return new AnnouncementFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AnnouncementFragment instance) {

        // Both fields are set on every call, and calling it again replaces them with whatever the
        // providers return at that time.
        injectAnalyticsManager(instance, analyticsManagerProvider.get()); injectPresenter(instance, presenterProvider.get());
    }

    public static void injectAnalyticsManager(
            AnnouncementFragment instance, AnalyticsManager analyticsManager) {

        // Plain field write that needs no provider.
        instance.analyticsManager = analyticsManager;
    }

    public static void injectPresenter(AnnouncementFragment instance, AnnouncementContract.Presenter presenter) {

        instance.presenter = presenter;
    }
}
