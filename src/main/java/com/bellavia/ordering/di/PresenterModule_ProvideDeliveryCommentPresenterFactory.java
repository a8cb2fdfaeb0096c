/*
 * Provides DeliveryCommentContract.Presenter to the Dagger graph. It resolves an AccountRepository
 * from the stored provider on each get() and passes it to
 * PresenterModule.provideDeliveryCommentPresenter. The static method rejects a null result.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryCommentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDeliveryCommentPresenterFactory implements Factory<DeliveryCommentContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PresenterModule_ProvideDeliveryCommentPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public DeliveryCommentContract.Presenter get() {
    // The account repository is resolved per call, and no presenter is kept in this class, so each
    // call reaches the module method again.
    return provideDeliveryCommentPresenter(module, accountRepositoryProvider.get());
  }

  public static PresenterModule_ProvideDeliveryCommentPresenterFactory create(
      PresenterModule module, Provider<AccountRepository> accountRepositoryProvider) {
    return new PresenterModule_ProvideDeliveryCommentPresenterFactory(module, accountRepositoryProvider);
  }

  public static DeliveryCommentContract.Presenter provideDeliveryCommentPresenter(
      PresenterModule instance, AccountRepository accountRepository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than handing null to the caller.
    return Preconditions.checkNotNull(instance.provideDeliveryCommentPresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
