/*
 * Builds an OrderManager by calling ManagerModule.provideOrderManager with an Application,
 * ServiceManager, PersistenceManager and SessionManager resolved right away. It also passes
 * AccountManager and RestaurantManager as dagger.Lazy handles that are not resolved until used.
 * The constructor and create() only store the module and six providers. In get(), the two lazy
 * providers are wrapped with DoubleCheck.lazy and the other four are called immediately. The
 * static helper takes the same mix of plain values and Lazy handles and rejects a null from the
 * module.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.manager.ServiceManager;
import com.bellavia.ordering.manager.SessionManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideOrderManagerFactory implements Factory<OrderManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Never called directly here; get() wraps it in a Lazy so no AccountManager is created while the
   * OrderManager is being built.
   */
  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * Handled the same way as the AccountManager provider: wrapped in a Lazy instead of being
   * resolved in get().
   */
  private final Provider<RestaurantManager> restaurantManagerLazyProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ManagerModule_ProvideOrderManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<RestaurantManager> restaurantManagerLazyProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.restaurantManagerLazyProvider = restaurantManagerLazyProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OrderManager get() {
    // DoubleCheck.lazy produces a Lazy that calls the provider on its first get() and returns the
    // cached result afterwards, with locking for concurrent first access. Every call to this
    // method creates new Lazy wrappers, so the caching applies per OrderManager instance. For
    // example, two get() calls give two OrderManagers, each resolving the AccountManager at most
    // once through its own wrapper.
    return provideOrderManager(module, applicationProvider.get(), DoubleCheck.lazy(accountManagerLazyProvider), serviceManagerProvider.get(), persistenceManagerProvider.get(), DoubleCheck.lazy(restaurantManagerLazyProvider), sessionManagerProvider.get());
  }

  public static ManagerModule_ProvideOrderManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<AccountManager> accountManagerLazyProvider,
      Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<RestaurantManager> restaurantManagerLazyProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ManagerModule_ProvideOrderManagerFactory(module, applicationProvider, accountManagerLazyProvider, serviceManagerProvider, persistenceManagerProvider, restaurantManagerLazyProvider, sessionManagerProvider);
  }

  public static OrderManager provideOrderManager(ManagerModule instance, Application application,
      Lazy<AccountManager> accountManagerLazy, ServiceManager serviceManager,
      PersistenceManager persistenceManager, Lazy<RestaurantManager> restaurantManagerLazy,
      SessionManager sessionManager) {
    // The Lazy handles go to the module unresolved, so AccountManager and RestaurantManager
    // construction happens only if and when the OrderManager asks for them. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOrderManager(application, accountManagerLazy, serviceManager, persistenceManager, restaurantManagerLazy, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
