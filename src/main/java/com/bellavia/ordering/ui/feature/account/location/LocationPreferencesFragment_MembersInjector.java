/*
 * Dagger member injector for LocationPreferencesFragment. On each injectMembers call it takes one
 * presenter from the provider and writes it into the fragment's package-visible presenter field.
 */
package com.bellavia.ordering.ui.feature.account.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationPreferencesFragment_MembersInjector implements MembersInjector<LocationPreferencesFragment> {
  private final Provider<LocationPreferenceContract.Presenter> presenterProvider;

  public LocationPreferencesFragment_MembersInjector(
      Provider<LocationPreferenceContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationPreferencesFragment> create(
      Provider<LocationPreferenceContract.Presenter> presenterProvider) {
    return new LocationPreferencesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationPreferencesFragment instance) {
    // get() runs on every injection; whether it returns the same presenter each time depends on
    // how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LocationPreferencesFragment instance,
      LocationPreferenceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
