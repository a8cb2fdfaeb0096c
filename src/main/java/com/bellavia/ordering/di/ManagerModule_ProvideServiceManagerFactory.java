/*
 * Supplies a ServiceManager by resolving the application and a ConfigurationManager inside get()
 * and passing them, with the stored module, to provideServiceManager, whose result must be
 * non-null. The preference, promotion, restaurant and status manager factories each take a
 * ServiceManager provider, so this one sits beneath them.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.ConfigurationManager;
import com.bellavia.ordering.manager.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideServiceManagerFactory implements Factory<ServiceManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Configuration dependency, queried only when get() runs.
   */
  private final Provider<ConfigurationManager> configurationManagerProvider;

  public ManagerModule_ProvideServiceManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.configurationManagerProvider = configurationManagerProvider;
  }

  @Override
  public ServiceManager get() {
    // Resolves the application first, then the configuration; each call runs the module method
    // again.
    return provideServiceManager(module, applicationProvider.get(), configurationManagerProvider.get());
  }

  public static ManagerModule_ProvideServiceManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<ConfigurationManager> configurationManagerProvider) {
    return new ManagerModule_ProvideServiceManagerFactory(module, applicationProvider, configurationManagerProvider);
  }

  public static ServiceManager provideServiceManager(ManagerModule instance,
      Application application, ConfigurationManager configurationManager) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideServiceManager(application, configurationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
