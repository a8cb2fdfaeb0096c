/*
 * Supplies a WalletManager for injection by forwarding to ManagerModule.provideWalletManager. The
 * constructor and the static create method store the module and three providers. Each get() reads
 * the Application, ServiceManager and PersistenceManager providers in that order and hands the
 * values to the static provideWalletManager. That method calls the module and rejects a null
 * result.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.ServiceManager;
import com.bellavia.ordering.manager.WalletManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideWalletManagerFactory implements Factory<WalletManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ManagerModule_ProvideWalletManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public WalletManager get() {
    // Arguments are fetched left to right: application, then service manager, then persistence
    // manager. If one provider throws, the later ones are not called and no WalletManager is
    // built.
    return provideWalletManager(module, applicationProvider.get(), serviceManagerProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvideWalletManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvideWalletManagerFactory(module, applicationProvider, serviceManagerProvider, persistenceManagerProvider);
  }

  /**
   * This static method works without a factory instance when the three dependencies are already at
   * hand. A module method that returns null fails here with the given message rather than passing
   * null on.
   */
  public static WalletManager provideWalletManager(ManagerModule instance, Application application,
      ServiceManager serviceManager, PersistenceManager persistenceManager) {
    return Preconditions.checkNotNull(instance.provideWalletManager(application, serviceManager, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
