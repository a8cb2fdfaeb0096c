/*
 * Supplies a ConfigurationManager by resolving an Application and a PersistenceManager and passing
 * both to ManagerModule.provideConfigurationManager. The constructor and create() just keep the
 * module and the two providers. get() resolves them on demand and routes the call through a static
 * helper that rejects a null result.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.ConfigurationManager;
import com.bellavia.ordering.manager.PersistenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideConfigurationManagerFactory implements Factory<ConfigurationManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ManagerModule_ProvideConfigurationManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public ConfigurationManager get() {
    // The Application is resolved before the PersistenceManager. If either provider throws, the
    // module method is never reached.
    return provideConfigurationManager(module, applicationProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvideConfigurationManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvideConfigurationManagerFactory(module, applicationProvider, persistenceManagerProvider);
  }

  public static ConfigurationManager provideConfigurationManager(ManagerModule instance,
      Application application, PersistenceManager persistenceManager) {
    // This static form lets callers that already have both dependencies build the manager without
    // a factory, while keeping the non-null check.
    return Preconditions.checkNotNull(instance.provideConfigurationManager(application, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
