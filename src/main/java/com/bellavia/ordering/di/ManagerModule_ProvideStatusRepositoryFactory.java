/*
 * Supplies a StatusRepository for injection by delegating to
 * ManagerModule.provideStatusRepository. Each get() takes a value from the Application provider
 * and then from the StatusManager provider, and passes both with the held module. A null result
 * from the module is turned into an immediate NullPointerException instead of being injected.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.StatusManager;
import com.bellavia.ordering.repository.StatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideStatusRepositoryFactory implements Factory<StatusRepository> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<StatusManager> statusManagerProvider;

  public ManagerModule_ProvideStatusRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<StatusManager> statusManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.statusManagerProvider = statusManagerProvider;
  }

  @Override
  public StatusRepository get() {
    // The providers are read on every call and nothing is cached here, so whether callers share
    // one repository depends on the providers and the module method.
    return provideStatusRepository(module, applicationProvider.get(), statusManagerProvider.get());
  }

  public static ManagerModule_ProvideStatusRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<StatusManager> statusManagerProvider) {
    return new ManagerModule_ProvideStatusRepositoryFactory(module, applicationProvider, statusManagerProvider);
  }

  public static StatusRepository provideStatusRepository(ManagerModule instance,
      Application application, StatusManager statusManager) {
    return Preconditions.checkNotNull(instance.provideStatusRepository(application, statusManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
