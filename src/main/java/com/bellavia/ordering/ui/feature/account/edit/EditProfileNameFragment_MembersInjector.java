/*
 * Sets the fragment's presenter field from a Provider: injectMembers takes one instance from the
 * provider on each call and passes it to the static injectPresenter.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileNameFragment_MembersInjector implements MembersInjector<EditProfileNameFragment> {
  private final Provider<EditProfileNameContract.Presenter> presenterProvider;

  public EditProfileNameFragment_MembersInjector(Provider<EditProfileNameContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileNameFragment> create(Provider<EditProfileNameContract.Presenter> presenterProvider) {
    return new EditProfileNameFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileNameFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditProfileNameFragment instance,
      EditProfileNameContract.Presenter presenter) {
    // Writes the field directly, so the fragment's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
