/*
 * Gives a RestaurantMenuUnavailableActivity its ViewModelProvider.Factory. The injector keeps the
 * provider passed to its constructor or to create. On injectMembers it takes one factory from that
 * provider and passes it to the static injectViewModelFactory, which assigns it to the activity's
 * viewModelFactory field.
 */
package com.bellavia.ordering.ui.feature.error;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantMenuUnavailableActivity_MembersInjector implements MembersInjector<RestaurantMenuUnavailableActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RestaurantMenuUnavailableActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RestaurantMenuUnavailableActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RestaurantMenuUnavailableActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RestaurantMenuUnavailableActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Overwrites any value the field already holds, without checks.
   */
  public static void injectViewModelFactory(RestaurantMenuUnavailableActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
