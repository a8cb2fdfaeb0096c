/*
 * Supplies a LoginFragment with its ViewModelProvider.Factory. injectMembers pulls a value from
 * the provider given at construction and hands it to the static injectViewModelFactory, which
 * writes the fragment's field directly.
 */
package com.bellavia.ordering.ui.feature.login;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LoginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The provider is queried on every call, so each injected fragment receives whatever instance
    // that provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LoginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
