/*
 * Supplies a StatusManager by passing the application and a ServiceManager to the module's
 * provideStatusManager method. Both providers are resolved only inside get(), and a null result is
 * rejected.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.ServiceManager;
import com.bellavia.ordering.manager.StatusManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideStatusManagerFactory implements Factory<StatusManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  /**
   * Stores the module and providers; nothing is built during construction.
   */
  public ManagerModule_ProvideStatusManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
  }

  @Override
  public StatusManager get() {
    // Resolves the application, then the service manager, on each call and runs the module method
    // again, keeping no instance.
    return provideStatusManager(module, applicationProvider.get(), serviceManagerProvider.get());
  }

  public static ManagerModule_ProvideStatusManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<ServiceManager> serviceManagerProvider) {
    return new ManagerModule_ProvideStatusManagerFactory(module, applicationProvider, serviceManagerProvider);
  }

  public static StatusManager provideStatusManager(ManagerModule instance, Application application,
      ServiceManager serviceManager) {
    // checkNotNull converts a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideStatusManager(application, serviceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
