/*
 * Sets the view-model factory field on a CelebrateExplainerFragment for Dagger. The constructor or
 * create keeps a Provider, and injectMembers draws one Factory from it. It then passes that
 * Factory to the static injectViewModelFactory, which writes straight to the fragment's field.
 */
package com.bellavia.ordering.ui.feature.explainer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CelebrateExplainerFragment_MembersInjector implements MembersInjector<CelebrateExplainerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CelebrateExplainerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CelebrateExplainerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CelebrateExplainerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CelebrateExplainerFragment instance) {
    // A new get() runs on each injection, so whether fragments share one Factory depends on how
    // the Provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CelebrateExplainerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
