/*
 * Gives an existing GiftCardsFragment its view model factory. injectMembers takes one factory from
 * the provider held since construction and passes it to the static injectViewModelFactory, which
 * assigns the fragment's field. The provider is not read until injectMembers runs, so creating the
 * injector resolves nothing.
 */
package com.bellavia.ordering.ui.feature.wallet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardsFragment_MembersInjector implements MembersInjector<GiftCardsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GiftCardsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GiftCardsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GiftCardsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GiftCardsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(GiftCardsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
