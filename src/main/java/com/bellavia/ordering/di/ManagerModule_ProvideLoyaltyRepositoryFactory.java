/*
 * Creates a LoyaltyRepository by resolving an Application and a LoyaltyManager and handing them to
 * ManagerModule.provideLoyaltyRepository. The constructor and create() only record the module and
 * the providers. get() fetches the dependencies, and the static helper insists the module's result
 * is non-null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.LoyaltyManager;
import com.bellavia.ordering.repository.LoyaltyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideLoyaltyRepositoryFactory implements Factory<LoyaltyRepository> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Supplies the manager the repository wraps; it is not called until get().
   */
  private final Provider<LoyaltyManager> loyaltyManagerProvider;

  public ManagerModule_ProvideLoyaltyRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<LoyaltyManager> loyaltyManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.loyaltyManagerProvider = loyaltyManagerProvider;
  }

  @Override
  public LoyaltyRepository get() {
    return provideLoyaltyRepository(module, applicationProvider.get(), loyaltyManagerProvider.get());
  }

  public static ManagerModule_ProvideLoyaltyRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<LoyaltyManager> loyaltyManagerProvider) {
    return new ManagerModule_ProvideLoyaltyRepositoryFactory(module, applicationProvider, loyaltyManagerProvider);
  }

  public static LoyaltyRepository provideLoyaltyRepository(ManagerModule instance,
      Application application, LoyaltyManager loyaltyManager) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null repository.
    return Preconditions.checkNotNull(instance.provideLoyaltyRepository(application, loyaltyManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
