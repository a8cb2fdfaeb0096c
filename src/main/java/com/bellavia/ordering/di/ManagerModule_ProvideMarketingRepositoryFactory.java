/*
 * Builds a MarketingRepository by resolving an Application and a MarketingManager and forwarding
 * them to ManagerModule.provideMarketingRepository. The constructor and create() store the module
 * and both providers without resolving anything. get() does the lookups, and the static helper
 * guards against a null result from the module.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.MarketingManager;
import com.bellavia.ordering.repository.MarketingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideMarketingRepositoryFactory implements Factory<MarketingRepository> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Provider for the manager the repository is built on; it is read only when get() runs.
   */
  private final Provider<MarketingManager> marketingManagerProvider;

  public ManagerModule_ProvideMarketingRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<MarketingManager> marketingManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.marketingManagerProvider = marketingManagerProvider;
  }

  @Override
  public MarketingRepository get() {
    // Requesting a repository resolves the MarketingManager through its provider on every call.
    return provideMarketingRepository(module, applicationProvider.get(), marketingManagerProvider.get());
  }

  public static ManagerModule_ProvideMarketingRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<MarketingManager> marketingManagerProvider) {
    return new ManagerModule_ProvideMarketingRepositoryFactory(module, applicationProvider, marketingManagerProvider);
  }

  public static MarketingRepository provideMarketingRepository(ManagerModule instance,
      Application application, MarketingManager marketingManager) {
    // Throws NullPointerException with this message rather than returning a null repository.
    return Preconditions.checkNotNull(instance.provideMarketingRepository(application, marketingManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
