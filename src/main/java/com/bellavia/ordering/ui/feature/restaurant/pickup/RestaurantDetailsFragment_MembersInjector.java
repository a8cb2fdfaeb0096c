/*
 * Fills the presenter field of a RestaurantDetailsFragment from a Provider. Each injectMembers
 * call takes one presenter from the provider and assigns it through the static injectPresenter.
 * That method writes the package-visible field directly, so this class and the fragment must stay
 * in one package.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantDetailsFragment_MembersInjector implements MembersInjector<RestaurantDetailsFragment> {
  private final Provider<RestaurantDetailsContract.Presenter> presenterProvider;

  public RestaurantDetailsFragment_MembersInjector(
      Provider<RestaurantDetailsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestaurantDetailsFragment> create(
      Provider<RestaurantDetailsContract.Presenter> presenterProvider) {
    return new RestaurantDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestaurantDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RestaurantDetailsFragment instance, RestaurantDetailsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

}
