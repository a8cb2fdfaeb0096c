/*
 * Produces EditProfileNameContract.Presenter by handing an AccountRepository, pulled from the
 * stored provider on each get(), to PresenterModule.provideEditProfileNamePresenter. A null result
 * is turned into an exception.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNameContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideEditProfileNamePresenterFactory implements Factory<EditProfileNameContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public PresenterModule_ProvideEditProfileNamePresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public EditProfileNameContract.Presenter get() {
    // The repository is looked up on each request rather than captured once, so every call goes
    // through the provider and then the module method.
    return provideEditProfileNamePresenter(module, accountRepositoryProvider.get());
  }

  public static PresenterModule_ProvideEditProfileNamePresenterFactory create(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PresenterModule_ProvideEditProfileNamePresenterFactory(module, accountRepositoryProvider);
  }

  public static EditProfileNameContract.Presenter provideEditProfileNamePresenter(
      PresenterModule instance, AccountRepository accountRepository) {
    // checkNotNull throws NullPointerException carrying this message when the module yields null,
    // so callers of get() never see a null presenter.
    return Preconditions.checkNotNull(instance.provideEditProfileNamePresenter(accountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
