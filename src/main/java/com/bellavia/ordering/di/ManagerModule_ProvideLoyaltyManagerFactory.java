/*
 * Builds a LoyaltyManager from an Application, a ServiceManager and a PersistenceManager by
 * calling ManagerModule.provideLoyaltyManager. The factory stores one provider per dependency and
 * resolves all three only when get() is called. get() passes them in declaration order to a static
 * helper that throws if the module returns null. The same static helper can be used directly when
 * the dependencies are already at hand.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.LoyaltyManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideLoyaltyManagerFactory implements Factory<LoyaltyManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ManagerModule_ProvideLoyaltyManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public LoyaltyManager get() {
    // The providers are consulted on every call. Reuse of the ServiceManager or PersistenceManager
    // across calls depends on how those providers are scoped.
    return provideLoyaltyManager(module, applicationProvider.get(), serviceManagerProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvideLoyaltyManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvideLoyaltyManagerFactory(module, applicationProvider, serviceManagerProvider, persistenceManagerProvider);
  }

  public static LoyaltyManager provideLoyaltyManager(ManagerModule instance, Application application,
      ServiceManager serviceManager, PersistenceManager persistenceManager) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoyaltyManager(application, serviceManager, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
