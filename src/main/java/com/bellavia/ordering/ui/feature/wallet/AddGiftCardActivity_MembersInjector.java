/*
 * Assigns a view model factory to an existing AddGiftCardActivity. The injector receives one
 * provider at construction or via create. Each injectMembers call takes a factory from it and
 * passes it to the static injectViewModelFactory, which writes the activity's field directly with
 * no null check.
 */
package com.bellavia.ordering.ui.feature.wallet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGiftCardActivity_MembersInjector implements MembersInjector<AddGiftCardActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddGiftCardActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddGiftCardActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddGiftCardActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddGiftCardActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller with a factory already in hand can set the field without building an
   * injector.
   */
  public static void injectViewModelFactory(AddGiftCardActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
