/*
 * Assigns ProfileInfoFragment's presenter field from a Provider whenever the fragment is injected.
 */
package com.bellavia.ordering.ui.feature.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileInfoFragment_MembersInjector
    implements MembersInjector<ProfileInfoFragment> {
  private final Provider<ProfileInfoContract.Presenter> presenterProvider;

  public ProfileInfoFragment_MembersInjector(
      Provider<ProfileInfoContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileInfoFragment> create(
      Provider<ProfileInfoContract.Presenter> presenterProvider) {
    return new ProfileInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileInfoFragment instance) {
    // Takes a presenter from the provider on each injection and stores it through the static
    // helper below.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ProfileInfoFragment instance, ProfileInfoContract.Presenter presenter) {
    // Direct field assignment works because the field is package-private and this class shares its
    // package.
    instance.presenter = presenter;
  }
}
