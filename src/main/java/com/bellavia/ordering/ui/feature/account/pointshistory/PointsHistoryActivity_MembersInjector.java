/*
 * Fills the viewModelFactory field of a PointsHistoryActivity from a stored Provider. create and
 * the constructor just keep the provider, and injectMembers asks it for a factory and passes it to
 * injectViewModelFactory for the field write.
 */
package com.bellavia.ordering.ui.feature.account.pointshistory;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsHistoryActivity_MembersInjector implements MembersInjector<PointsHistoryActivity> {

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PointsHistoryActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PointsHistoryActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PointsHistoryActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PointsHistoryActivity instance) {
    // get() runs once per injected activity, so whether activities share a factory depends on the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PointsHistoryActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must not be private and is null until injection runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
