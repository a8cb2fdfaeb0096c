/*
 * Fills GetLocationPreferenceFragment's presenter field from a Dagger Provider, calling the
 * provider's get() on each injectMembers call. The static injectPresenter sets the field directly
 * with a presenter the caller already holds.
 */
package com.bellavia.ordering.ui.feature.bag.location;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetLocationPreferenceFragment_MembersInjector implements MembersInjector<GetLocationPreferenceFragment> {
  /**
   * Consulted once per injectMembers call, not at construction, so any scoping is left to the
   * provider.
   */
  private final Provider<GetLocationPreferenceContract.Presenter> presenterProvider;

  public GetLocationPreferenceFragment_MembersInjector(
      Provider<GetLocationPreferenceContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GetLocationPreferenceFragment> create(
      Provider<GetLocationPreferenceContract.Presenter> presenterProvider) {
    return new GetLocationPreferenceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GetLocationPreferenceFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GetLocationPreferenceFragment instance,
      GetLocationPreferenceContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
