/*
 * Sets the activity's viewModelFactory field from a Provider. injectMembers pulls a factory and
 * passes it to the static injectViewModelFactory, which does the plain field write and can also be
 * called on its own.
 */
package com.bellavia.ordering.ui.feature.orderstatus;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderStatusActivity_MembersInjector implements MembersInjector<OrderStatusActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public OrderStatusActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OrderStatusActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new OrderStatusActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OrderStatusActivity instance) {
    // Each call invokes get() on the provider again, so whether the same factory comes back
    // depends on how that provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(OrderStatusActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
