/*
 * Dagger member injection for the loyalty unenrollment dialog. The providers passed to the
 * constructor or to create supply a presenter and an analytics manager. Each value is written
 * straight into the fragment's package-private fields, presenter first and then analyticsManager.
 */
package com.bellavia.ordering.ui.feature.account.loyaltyunenrollment;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and analyticsManager fields of an already-built LoyaltyUnEnrollmentFragment.
 */
public final class LoyaltyUnEnrollmentFragment_MembersInjector implements MembersInjector<LoyaltyUnEnrollmentFragment> {
    private final Provider<LoyaltyUnEnrollmentContract.Presenter> presenterProvider;

    private final Provider<AnalyticsManager> analyticsManagerProvider;

    public LoyaltyUnEnrollmentFragment_MembersInjector(Provider<LoyaltyUnEnrollmentContract.Presenter> presenterProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    public static MembersInjector<LoyaltyUnEnrollmentFragment> create(Provider<LoyaltyUnEnrollmentContract.Presenter> presenterProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
        return new LoyaltyUnEnrollmentFragment_MembersInjector(presenterProvider, analyticsManagerProvider);
    }

    @Override
    public void injectMembers(LoyaltyUnEnrollmentFragment instance) {
        // Each call asks the providers again, so whether the same presenter comes back each time
        // depends on how the providers are scoped.
        injectPresenter(instance, presenterProvider.get());
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
    }

    /**
     * Static, so one field can be set without an injector instance. It must be in the fragment's
     * package because the field is package-private.
     */
    public static void injectPresenter(LoyaltyUnEnrollmentFragment instance, LoyaltyUnEnrollmentContract.Presenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalyticsManager(LoyaltyUnEnrollmentFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
