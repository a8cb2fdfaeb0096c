/*
 * Supplies PickupListFragment's presenter for dependency injection. injectMembers takes a value
 * from the provider and stores it in the fragment's package-visible presenter field through the
 * static injectPresenter.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickupListFragment_MembersInjector implements MembersInjector<PickupListFragment> {
  private final Provider<PickupListContract.Presenter> presenterProvider;

  public PickupListFragment_MembersInjector(Provider<PickupListContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickupListFragment> create(
      Provider<PickupListContract.Presenter> presenterProvider) {
    return new PickupListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickupListFragment instance) {
    // The provider is asked on every injection, so its scoping decides whether fragments share one
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PickupListFragment instance,
      PickupListContract.Presenter presenter) {
    // A direct field write, which is why the fragment's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
