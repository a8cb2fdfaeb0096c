/*
 * Sets the fragment's presenter field from a Provider, asking the provider for a value on each
 * injectMembers call.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilePasswordFragment_MembersInjector implements MembersInjector<EditProfilePasswordFragment> {
  private final Provider<EditProfilePasswordContract.Presenter> presenterProvider;

  public EditProfilePasswordFragment_MembersInjector(Provider<EditProfilePasswordContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfilePasswordFragment> create(Provider<EditProfilePasswordContract.Presenter> presenterProvider) {
    return new EditProfilePasswordFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditProfilePasswordFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The direct field write requires presenter to be non-private and in this package.
   */
  public static void injectPresenter(EditProfilePasswordFragment instance, EditProfilePasswordContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
