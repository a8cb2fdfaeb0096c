/*
 * Dagger member injection for the checkout screen. It asks its provider for a pager presenter and
 * writes it straight into the package-private presenter field, which injectPresenter then returns
 * to BaseActivity.
 */
package com.bellavia.ordering.ui.feature.checkout;


import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of an already-built CheckoutActivity.
 */
public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
    private final Provider<CheckoutPagerContract.Presenter> presenterProvider;

    public CheckoutActivity_MembersInjector(Provider<CheckoutPagerContract.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CheckoutActivity> create(Provider<CheckoutPagerContract.Presenter> presenterProvider) {
        return new CheckoutActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CheckoutActivity instance) {
        // Each call asks the provider again, so whether the presenter is shared depends on the
        // provider's scope.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(CheckoutActivity instance, CheckoutPagerContract.Presenter presenter) {
        instance.presenter = presenter;
    }
}
