/*
 * Injects the ViewModelProvider.Factory into a PCMFragment through Dagger's MembersInjector. The
 * stored provider is queried inside injectMembers, and the result is assigned through
 * injectViewModelFactory. That helper can also be called directly with an existing factory.
 */
package com.bellavia.ordering.ui.feature.menu.pcm;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PCMFragment_MembersInjector implements MembersInjector<PCMFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PCMFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PCMFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PCMFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PCMFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PCMFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct field write, so the fragment's viewModelFactory must not be private for this to
    // compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
