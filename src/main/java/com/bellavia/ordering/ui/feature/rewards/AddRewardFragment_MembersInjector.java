/*
 * Writes AddRewardFragment's two injected fields, taking each value from its own provider. It sits
 * in the fragment's package because those fields are package-private.
 */
package com.bellavia.ordering.ui.feature.rewards;

import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the analyticsManager and presenter fields of an already-built AddRewardFragment.
 */
public final class AddRewardFragment_MembersInjector implements MembersInjector<AddRewardFragment> {
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    private final Provider<AddRewardContract.Presenter> presenterProvider;

    public AddRewardFragment_MembersInjector(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AddRewardContract.Presenter> presenterProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddRewardFragment> create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<AddRewardContract.Presenter> presenterProvider) {
        return new AddRewardFragment_MembersInjector(analyticsManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AddRewardFragment instance) {
        // Each call asks the provider again, so whether the fragment gets a shared instance or a
        // new one depends on how that provider is bound.
        injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * These are static so a field can be set from a ready value without building an injector or
     * providers.
     */
    public static void injectAnalyticsManager(AddRewardFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }

    public static void injectPresenter(AddRewardFragment instance, AddRewardContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
