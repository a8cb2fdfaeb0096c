/*
 * Supplies an AnalyticsManager by resolving an Application and an AccountManager and handing them
 * to ManagerModule.provideAnalyticsManager. The constructor and create() just capture the module
 * and the two providers. The dependencies are fetched on each get(), and the static helper rejects
 * a null from the module.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.AnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ManagerModule_ProvideAnalyticsManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Both providers are queried at call time, so the AccountManager is resolved only when an
    // AnalyticsManager is requested.
    return provideAnalyticsManager(module, applicationProvider.get(), accountManagerProvider.get());
  }

  public static ManagerModule_ProvideAnalyticsManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider) {
    return new ManagerModule_ProvideAnalyticsManagerFactory(module, applicationProvider, accountManagerProvider);
  }

  public static AnalyticsManager provideAnalyticsManager(ManagerModule instance,
      Application application, AccountManager accountManager) {
    // checkNotNull throws NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideAnalyticsManager(application, accountManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
