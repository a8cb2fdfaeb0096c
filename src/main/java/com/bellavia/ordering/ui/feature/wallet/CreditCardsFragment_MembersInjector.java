/*
 * Supplies a CreditCardsFragment with its view model factory once the fragment object exists. The
 * stored provider is read on each injectMembers call, and its result is written to the fragment's
 * field through the static injectViewModelFactory. A second call replaces the field with whatever
 * the provider returns at that moment.
 */
package com.bellavia.ordering.ui.feature.wallet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardsFragment_MembersInjector implements MembersInjector<CreditCardsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CreditCardsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreditCardsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CreditCardsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreditCardsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CreditCardsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
