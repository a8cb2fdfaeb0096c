/*
 * Supplies a PersistenceManager by resolving the application provider inside get() and passing it,
 * with the stored module, to the module's providePersistenceManager method, which must not return
 * null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.PersistenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePersistenceManagerFactory implements Factory<PersistenceManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  public ManagerModule_ProvidePersistenceManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PersistenceManager get() {
    // Resolves the application only now, at call time; no instance is kept, so every call invokes
    // the module method anew.
    return providePersistenceManager(module, applicationProvider.get());
  }

  public static ManagerModule_ProvidePersistenceManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider) {
    return new ManagerModule_ProvidePersistenceManagerFactory(module, applicationProvider);
  }

  public static PersistenceManager providePersistenceManager(ManagerModule instance,
      Application application) {
    // A null from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePersistenceManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
