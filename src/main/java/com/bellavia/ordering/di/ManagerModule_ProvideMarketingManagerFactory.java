/*
 * Supplies a MarketingManager by resolving the Application and passing it to
 * ManagerModule.provideMarketingManager. get() delegates to a static helper that can also be
 * called directly and throws if the module returns null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.MarketingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideMarketingManagerFactory implements Factory<MarketingManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  public ManagerModule_ProvideMarketingManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MarketingManager get() {
    // The Application is the only dependency, and it is fetched afresh on each call.
    return provideMarketingManager(module, applicationProvider.get());
  }

  public static ManagerModule_ProvideMarketingManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider) {
    return new ManagerModule_ProvideMarketingManagerFactory(module, applicationProvider);
  }

  public static MarketingManager provideMarketingManager(ManagerModule instance,
      Application application) {
    // checkNotNull throws NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideMarketingManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
