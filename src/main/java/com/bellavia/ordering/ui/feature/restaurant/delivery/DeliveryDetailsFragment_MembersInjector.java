/*
 * Sets DeliveryDetailsFragment's presenter field from a Provider. injectMembers calls
 * presenterProvider.get() on every injection, so whether instances share a presenter depends on
 * how the provider is bound. The static injectPresenter writes the field directly, which is why
 * that field must stay visible to this package.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryDetailsFragment_MembersInjector implements MembersInjector<DeliveryDetailsFragment> {

  private final Provider<DeliveryDetailsContract.Presenter> presenterProvider;

  public DeliveryDetailsFragment_MembersInjector(
      Provider<DeliveryDetailsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeliveryDetailsFragment> create(
      Provider<DeliveryDetailsContract.Presenter> presenterProvider) {
    return new DeliveryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeliveryDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DeliveryDetailsFragment instance,
      DeliveryDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
