/*
 * Fills the viewModelFactory field of a ResetPasswordFragment. The constructor and create only
 * keep the provider, while injectMembers calls get() on it and routes the result through
 * injectViewModelFactory for the field write.
 */
package com.bellavia.ordering.ui.feature.account.password;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ResetPasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ResetPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    // One get() per injection, so sharing of the factory across fragments follows the provider's
    // scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ResetPasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must not be private, and it stays unset until injection
    // runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
