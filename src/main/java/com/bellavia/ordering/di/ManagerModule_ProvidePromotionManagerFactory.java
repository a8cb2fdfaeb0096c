/*
 * Supplies a RewardManager through the module method named providePromotionManager, feeding it the
 * application, a ServiceManager and a PersistenceManager. Providers are stored at construction and
 * resolved only inside get(). The static helper forwards the values and throws when the module
 * returns null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.RewardManager;
import com.bellavia.ordering.manager.ServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound type is RewardManager, not a promotion type, as the Factory type argument shows.
 */
public final class ManagerModule_ProvidePromotionManagerFactory implements Factory<RewardManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  public ManagerModule_ProvidePromotionManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public RewardManager get() {
    // Providers are queried in argument order on each call, and no result is stored between calls.
    return providePromotionManager(module, applicationProvider.get(), serviceManagerProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvidePromotionManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvidePromotionManagerFactory(module, applicationProvider, serviceManagerProvider, persistenceManagerProvider);
  }

  public static RewardManager providePromotionManager(ManagerModule instance,
      Application application, ServiceManager serviceManager,
      PersistenceManager persistenceManager) {
    // Null from the module turns into a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providePromotionManager(application, serviceManager, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
