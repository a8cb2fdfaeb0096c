/*
 * Dagger members injector that fills BonusesActivity's viewModelFactory field. injectMembers pulls
 * a factory from the provider and assigns it through the static helper, which other injection code
 * can also call directly.
 */
package com.bellavia.ordering.ui.feature.account.bonus;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BonusesActivity_MembersInjector implements MembersInjector<BonusesActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public BonusesActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BonusesActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BonusesActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BonusesActivity instance) {
    // The provider is asked on every injection, so whether activities share a factory depends on
    // the provider's scoping.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(BonusesActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
