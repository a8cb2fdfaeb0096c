/*
 * Sets the fragment's two injected fields from their providers. injectMembers calls get() on each
 * Provider and assigns the result straight to the fragment's package-visible fields, the
 * preference manager first and then the presenter. The static inject methods let a caller set one
 * field without creating an injector.
 */
package com.bellavia.ordering.ui.feature.account.edit;

import com.bellavia.ordering.manager.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilePhoneFragment_MembersInjector implements MembersInjector<EditProfilePhoneFragment> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<EditProfilePhoneContract.Presenter> presenterProvider;

  public EditProfilePhoneFragment_MembersInjector(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<EditProfilePhoneContract.Presenter> presenterProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditProfilePhoneFragment> create(
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<EditProfilePhoneContract.Presenter> presenterProvider) {
    return new EditProfilePhoneFragment_MembersInjector(preferenceManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditProfilePhoneFragment instance) {
    // get() is called on every injection, so whether the same instance is reused depends on the
    // provider it was created with.
    injectPreferenceManager(instance, preferenceManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPreferenceManager(EditProfilePhoneFragment instance,
      PreferenceManager preferenceManager) {
    // This direct field assignment from another class is why the fragment's @Inject fields cannot
    // be private.
    instance.preferenceManager = preferenceManager;
  }

  public static void injectPresenter(EditProfilePhoneFragment instance,
      EditProfilePhoneContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
