/*
 * Populates the view model factory field of a WalletActivity instance. The injector holds a
 * provider. Each injectMembers call reads one factory from it and passes it to the static
 * injectViewModelFactory, which does a plain field assignment on the given activity.
 */
package com.bellavia.ordering.ui.feature.wallet;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletActivity_MembersInjector implements MembersInjector<WalletActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WalletActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WalletActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WalletActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WalletActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A null instance makes the assignment throw NullPointerException; a null factory is stored as
   * it is.
   */
  public static void injectViewModelFactory(WalletActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
