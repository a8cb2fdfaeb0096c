/*
 * Supplies a PreferenceManager that the module builds from the application, a ServiceManager and a
 * PersistenceManager. The constructor and create keep only the module and three providers. get()
 * resolves those providers in that order, and the static helper forwards the values to the module,
 * throwing if it returns null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.PreferenceManager;
import com.bellavia.ordering.manager.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePreferenceManagerFactory implements Factory<PreferenceManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * No provider is called here, so building this factory does not build the service or persistence
   * managers.
   */
  public ManagerModule_ProvidePreferenceManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public PreferenceManager get() {
    // Left-to-right argument evaluation means the application, service and persistence providers
    // are queried in that order on every call; the result is not cached.
    return providePreferenceManager(module, applicationProvider.get(), serviceManagerProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvidePreferenceManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvidePreferenceManagerFactory(module, applicationProvider, serviceManagerProvider, persistenceManagerProvider);
  }

  public static PreferenceManager providePreferenceManager(ManagerModule instance,
      Application application, ServiceManager serviceManager,
      PersistenceManager persistenceManager) {
    // Callable directly with ready instances; a null module result becomes a NullPointerException
    // with this text.
    return Preconditions.checkNotNull(instance.providePreferenceManager(application, serviceManager, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
