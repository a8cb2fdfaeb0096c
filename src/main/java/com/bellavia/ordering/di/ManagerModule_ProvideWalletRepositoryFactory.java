/*
 * Supplies a WalletRepository for injection by forwarding to
 * ManagerModule.provideWalletRepository. It holds the module plus providers for the Application, a
 * WalletManager and an AccountManager. Each get() reads those three providers in that order,
 * passes the values to the static provideWalletRepository, and lets the null check turn a null
 * repository into a NullPointerException.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.WalletManager;
import com.bellavia.ordering.repository.WalletRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideWalletRepositoryFactory implements Factory<WalletRepository> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<WalletManager> walletManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ManagerModule_ProvideWalletRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<WalletManager> walletManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public WalletRepository get() {
    // The providers are queried on every call. Nothing is cached here, so sharing one
    // WalletRepository across callers depends on the providers and the module, not on this
    // factory.
    return provideWalletRepository(module, applicationProvider.get(), walletManagerProvider.get(), accountManagerProvider.get());
  }

  public static ManagerModule_ProvideWalletRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<WalletManager> walletManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new ManagerModule_ProvideWalletRepositoryFactory(module, applicationProvider, walletManagerProvider, accountManagerProvider);
  }

  public static WalletRepository provideWalletRepository(ManagerModule instance,
      Application application, WalletManager walletManager, AccountManager accountManager) {
    // The argument order here must match the module method's parameters: application, wallet
    // manager, then account manager. The message passed to checkNotNull is the text of the
    // resulting exception.
    return Preconditions.checkNotNull(instance.provideWalletRepository(application, walletManager, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
