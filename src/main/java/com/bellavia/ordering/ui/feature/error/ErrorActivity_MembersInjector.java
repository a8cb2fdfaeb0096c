/*
 * Fills the viewModelFactory field of an ErrorActivity: injectMembers fetches a factory from the
 * stored provider each time it runs and delegates the assignment to the static
 * injectViewModelFactory.
 */
package com.bellavia.ordering.ui.feature.error;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorActivity_MembersInjector implements MembersInjector<ErrorActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ErrorActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ErrorActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ErrorActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ErrorActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ErrorActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write, so the field cannot be private, and it is overwritten if
    // injection runs twice.
    instance.viewModelFactory = viewModelFactory;
  }
}
