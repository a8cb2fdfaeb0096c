/*
 * Fills the viewModelFactory field of an FAQExplainerFragment through Dagger's MembersInjector
 * interface. injectMembers asks the held Provider for a Factory on every call and delegates to the
 * static injectViewModelFactory. That static method can also set the field with a Factory obtained
 * some other way.
 */
package com.bellavia.ordering.ui.feature.explainer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FAQExplainerFragment_MembersInjector implements MembersInjector<FAQExplainerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FAQExplainerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FAQExplainerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FAQExplainerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FAQExplainerFragment instance) {
    // Nothing is cached here: each injection pulls a value from the Provider again.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FAQExplainerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
