/*
 * Supplies a MealBuilderActivity with its ViewModelProvider.Factory through Dagger's
 * MembersInjector contract. The provider is stored at construction and resolved only when
 * injectMembers runs, and the factory it returns is written straight into the activity's field.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MealBuilderActivity_MembersInjector implements MembersInjector<MealBuilderActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MealBuilderActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MealBuilderActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MealBuilderActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MealBuilderActivity instance) {
    // Calls get() on the provider again for each injection, so whether activities share one
    // factory depends on how that provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MealBuilderActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // This is a direct field write from another class, so the activity must keep viewModelFactory
    // non-private for this to compile.
    instance.viewModelFactory = viewModelFactory;
  }
}
