/*
 * Supplies a SessionManager by passing the application and a PersistenceManager, each resolved
 * when get() runs, to the module's provideSessionManager method, and rejects a null result.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * Keeps the providers without calling them, so the persistence manager is not built until the
   * first get().
   */
  public ManagerModule_ProvideSessionManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public SessionManager get() {
    // The application is resolved before persistence; no result is cached, so each call reaches
    // the module.
    return provideSessionManager(module, applicationProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvideSessionManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvideSessionManagerFactory(module, applicationProvider, persistenceManagerProvider);
  }

  public static SessionManager provideSessionManager(ManagerModule instance,
      Application application, PersistenceManager persistenceManager) {
    // Returns the module's value unchanged, or throws NullPointerException with this message when
    // it is null.
    return Preconditions.checkNotNull(instance.provideSessionManager(application, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
