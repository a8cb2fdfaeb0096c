/*
 * Dagger MembersInjector for the fragment: injectMembers takes one presenter from the provider on
 * each call and stores it in the fragment's presenter field through the static injectPresenter,
 * which can also be called directly when a presenter is already at hand.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RetroCreditRestaurantFragment_MembersInjector implements MembersInjector<RetroCreditRestaurantFragment> {
  private final Provider<RetroCreditRestaurantContract.Presenter> presenterProvider;

  public RetroCreditRestaurantFragment_MembersInjector(
      Provider<RetroCreditRestaurantContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RetroCreditRestaurantFragment> create(
      Provider<RetroCreditRestaurantContract.Presenter> presenterProvider) {
    return new RetroCreditRestaurantFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RetroCreditRestaurantFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RetroCreditRestaurantFragment instance,
      RetroCreditRestaurantContract.Presenter presenter) {
    // Writes the package-visible field directly, so the field must not become private.
    instance.presenter = presenter;
  }
}
