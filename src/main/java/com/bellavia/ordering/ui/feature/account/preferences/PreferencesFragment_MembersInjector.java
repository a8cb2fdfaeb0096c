/*
 * Fills the viewModelFactory field of a PreferencesFragment. create and the constructor keep the
 * provider, while injectMembers calls get() and sends the result through injectViewModelFactory,
 * which writes the field.
 */
package com.bellavia.ordering.ui.feature.account.preferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferencesFragment_MembersInjector implements MembersInjector<PreferencesFragment> {

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PreferencesFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PreferencesFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PreferencesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PreferencesFragment instance) {
    // One get() per injection, so factory sharing between fragments follows the provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PreferencesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must not be private and is unset until injection runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
