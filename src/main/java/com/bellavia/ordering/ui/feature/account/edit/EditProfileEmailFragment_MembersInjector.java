/*
 * Sets an EditProfileEmailFragment's presenter from a provider. injectMembers asks the provider
 * for a presenter each time it is called. The static injectPresenter then writes that presenter
 * straight into the fragment's package-private field, which only code in this same package can
 * reach.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfileEmailFragment_MembersInjector implements MembersInjector<EditProfileEmailFragment> {
  private final Provider<EditProfileEmailContract.Presenter> presenterProvider;

  public EditProfileEmailFragment_MembersInjector(
      Provider<EditProfileEmailContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfileEmailFragment> create(
      Provider<EditProfileEmailContract.Presenter> presenterProvider) {
    return new EditProfileEmailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileEmailFragment instance) {
    // Whether each get returns a new presenter or a shared one depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EditProfileEmailFragment instance, EditProfileEmailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
