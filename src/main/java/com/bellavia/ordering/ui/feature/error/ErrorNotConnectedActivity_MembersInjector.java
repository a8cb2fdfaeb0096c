/*
 * Injects a ViewModelProvider.Factory into an ErrorNotConnectedActivity. The provider is held from
 * construction or from create and is queried only when injectMembers runs, which then calls the
 * static injectViewModelFactory to set the activity's field.
 */
package com.bellavia.ordering.ui.feature.error;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorNotConnectedActivity_MembersInjector implements MembersInjector<ErrorNotConnectedActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ErrorNotConnectedActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ErrorNotConnectedActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ErrorNotConnectedActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ErrorNotConnectedActivity instance) {
    // If the provider returns null, the field is left null, since no check is made here.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ErrorNotConnectedActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
