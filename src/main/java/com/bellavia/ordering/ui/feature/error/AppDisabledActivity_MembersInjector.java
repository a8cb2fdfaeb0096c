/*
 * Supplies an AppDisabledActivity with its ViewModelProvider.Factory: injectMembers asks the
 * stored provider for a factory and passes it to the static injectViewModelFactory, which assigns
 * the activity's viewModelFactory field.
 */
package com.bellavia.ordering.ui.feature.error;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDisabledActivity_MembersInjector implements MembersInjector<AppDisabledActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppDisabledActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppDisabledActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppDisabledActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppDisabledActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static, it can be called with any factory without an injector instance; the value is
   * assigned as given, with no null check.
   */
  public static void injectViewModelFactory(AppDisabledActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
