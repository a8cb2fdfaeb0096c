/*
 * Fills the viewModelFactory field of a MealBuilderItemsFragment using Dagger's MembersInjector
 * contract. The constructor only stores the provider, and the factory is fetched from it each time
 * injectMembers is called. The static helper does the assignment and can also be called with a
 * factory the caller already holds.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealBuilderItemsFragment_MembersInjector implements MembersInjector<MealBuilderItemsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MealBuilderItemsFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MealBuilderItemsFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MealBuilderItemsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MealBuilderItemsFragment instance) {
    // Must run before the fragment reads viewModelFactory, because nothing in this class sets the
    // field earlier.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MealBuilderItemsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
