/*
 * Sets the view model factory field on an AddCardActivity that already exists. injectMembers
 * fetches a factory from the stored provider and routes it through the static
 * injectViewModelFactory, which writes the field.
 */
package com.bellavia.ordering.ui.feature.wallet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardActivity_MembersInjector implements MembersInjector<AddCardActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddCardActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddCardActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddCardActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddCardActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Because it assigns the field from another class, that field cannot be private; it must be
   * reachable from this package.
   */
  public static void injectViewModelFactory(AddCardActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
