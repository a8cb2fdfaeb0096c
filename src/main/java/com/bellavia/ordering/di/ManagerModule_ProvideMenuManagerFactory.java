/*
 * Produces a MenuManager from four dependencies, an Application, PersistenceManager,
 * ServiceManager and SessionManager, by calling ManagerModule.provideMenuManager. The constructor
 * and create() take the providers in the same order the module method expects them and store them
 * unchanged. get() resolves all four at call time and passes them to a static helper that rejects
 * a null from the module. Code that already has the four objects can call that helper directly.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.MenuManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.ServiceManager;
import com.bellavia.ordering.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideMenuManagerFactory implements Factory<MenuManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ManagerModule_ProvideMenuManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public MenuManager get() {
    // The argument order must match the module method's parameters. With four distinct types, a
    // mismatch would fail to compile rather than pass the wrong object.
    return provideMenuManager(module, applicationProvider.get(), persistenceManagerProvider.get(), serviceManagerProvider.get(), sessionManagerProvider.get());
  }

  public static ManagerModule_ProvideMenuManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ManagerModule_ProvideMenuManagerFactory(module, applicationProvider, persistenceManagerProvider, serviceManagerProvider, sessionManagerProvider);
  }

  public static MenuManager provideMenuManager(ManagerModule instance, Application application,
      PersistenceManager persistenceManager, ServiceManager serviceManager,
      SessionManager sessionManager) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // MenuManager request never yields null.
    return Preconditions.checkNotNull(instance.provideMenuManager(application, persistenceManager, serviceManager, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
