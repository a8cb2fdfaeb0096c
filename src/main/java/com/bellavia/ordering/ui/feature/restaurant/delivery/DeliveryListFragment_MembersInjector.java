/*
 * Supplies a DeliveryListFragment with its presenter. The create factory wraps a provider, and
 * each injectMembers call asks that provider for a presenter and writes it into the fragment's
 * package-visible presenter field through injectPresenter.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryListFragment_MembersInjector implements MembersInjector<DeliveryListFragment> {
    private final Provider<DeliveryListContract.Presenter> presenterProvider;

    public DeliveryListFragment_MembersInjector(Provider<DeliveryListContract.Presenter> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<DeliveryListFragment> create(Provider<DeliveryListContract.Presenter> provider) {
        return new DeliveryListFragment_MembersInjector(provider);
    }

    /**
     * get() is called once per injected fragment, so whether fragments share one presenter depends
     * on the provider's scope.
     */
    public void injectMembers(DeliveryListFragment deliveryListFragment) {
        injectPresenter(deliveryListFragment, this.presenterProvider.get());
    }

    public static void injectPresenter(DeliveryListFragment deliveryListFragment, DeliveryListContract.Presenter presenter) {
        deliveryListFragment.presenter = presenter;
    }
}
