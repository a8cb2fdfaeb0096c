/*
 * Fills the viewModelFactory field of a ForgotPasswordFragment from a stored Provider. create and
 * the constructor only keep the provider, injectMembers asks it for a factory and passes that to
 * the static injectViewModelFactory, which does the plain field write.
 */
package com.bellavia.ordering.ui.feature.account.password;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordFragment_MembersInjector implements MembersInjector<ForgotPasswordFragment> {

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ForgotPasswordFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ForgotPasswordFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ForgotPasswordFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordFragment instance) {
    // A fresh get() runs for each injected fragment, so whether fragments share one factory
    // depends on how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ForgotPasswordFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must not be private and is set only when injection runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
