/*
 * Produces an AnnouncementManager from an Application, a ServiceManager and a PersistenceManager
 * by calling ManagerModule.provideAnnouncementManager. The factory keeps one provider per
 * dependency and waits until get() to resolve them. get() forwards the three values, in that
 * order, to the static helper. That helper can also be called with ready-made dependencies, and it
 * fails with NullPointerException if the module yields null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AnnouncementManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAnnouncementManagerFactory implements Factory<AnnouncementManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ManagerModule_ProvideAnnouncementManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public AnnouncementManager get() {
    // Java evaluates arguments left to right, so the Application provider is asked first. An
    // exception from any provider ends the call before the module method runs.
    return provideAnnouncementManager(module, applicationProvider.get(), serviceManagerProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvideAnnouncementManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvideAnnouncementManagerFactory(module, applicationProvider, serviceManagerProvider, persistenceManagerProvider);
  }

  public static AnnouncementManager provideAnnouncementManager(ManagerModule instance,
      Application application, ServiceManager serviceManager,
      PersistenceManager persistenceManager) {
    // The null check lives here rather than in get(), so direct callers of this static method get
    // the same guarantee.
    return Preconditions.checkNotNull(instance.provideAnnouncementManager(application, serviceManager, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
