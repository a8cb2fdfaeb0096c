/*
 * Gives EditProfileZipCodeFragment its presenter through Dagger's MembersInjector. create wraps a
 * Provider, and each injectMembers call takes one presenter from that provider and writes it into
 * the fragment's presenter field through the static injectPresenter.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileZipCodeFragment_MembersInjector implements MembersInjector<EditProfileZipCodeFragment> {
  private final Provider<EditProfileZipCodeContract.Presenter> presenterProvider;

  public EditProfileZipCodeFragment_MembersInjector(
      Provider<EditProfileZipCodeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileZipCodeFragment> create(
      Provider<EditProfileZipCodeContract.Presenter> presenterProvider) {
    return new EditProfileZipCodeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileZipCodeFragment instance) {
    // A new get() is made on every injection, so whether two fragments share a presenter depends
    // on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditProfileZipCodeFragment instance,
      EditProfileZipCodeContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
