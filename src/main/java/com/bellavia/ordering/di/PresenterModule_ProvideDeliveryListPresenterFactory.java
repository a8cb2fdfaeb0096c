/*
 * Supplies DeliveryListContract.Presenter by passing an AccountRepository, obtained from the
 * stored provider at get() time, to PresenterModule.provideDeliveryListPresenter. A null result is
 * rejected by the static helper.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDeliveryListPresenterFactory implements Factory<DeliveryListContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PresenterModule_ProvideDeliveryListPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public DeliveryListContract.Presenter get() {
    // Each invocation re-resolves the repository and re-runs the module method, since this class
    // stores nothing beyond the module and the provider.
    return provideDeliveryListPresenter(module, accountRepositoryProvider.get());
  }

  public static PresenterModule_ProvideDeliveryListPresenterFactory create(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PresenterModule_ProvideDeliveryListPresenterFactory(module, accountRepositoryProvider);
  }

  public static DeliveryListContract.Presenter provideDeliveryListPresenter(PresenterModule instance,
      AccountRepository accountRepository) {
    // A null presenter from the module raises NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideDeliveryListPresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
