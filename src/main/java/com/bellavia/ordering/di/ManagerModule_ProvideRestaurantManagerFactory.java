/*
 * Supplies a RestaurantManager by passing the application and the service, persistence, order,
 * account and session managers to the module's provideRestaurantManager method. The six providers
 * are saved at construction and resolved only when get() runs, in the order listed. The static
 * helper then calls the module and refuses a null result. RestaurantManager is itself an input to
 * the order, preference and restaurant repository factories, so those repositories depend on this
 * factory's output.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.manager.ServiceManager;
import com.bellavia.ordering.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideRestaurantManagerFactory implements Factory<RestaurantManager> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Only assigns fields; keeping construction free of provider calls lets this factory be created
   * before any of its dependencies are built.
   */
  public ManagerModule_ProvideRestaurantManagerFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.serviceManagerProvider = serviceManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public RestaurantManager get() {
    // Each call resolves all six providers left to right and runs the module method again; if a
    // provider throws, the module is not called.
    return provideRestaurantManager(module, applicationProvider.get(), serviceManagerProvider.get(), persistenceManagerProvider.get(), orderManagerProvider.get(), accountManagerProvider.get(), sessionManagerProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor.
   */
  public static ManagerModule_ProvideRestaurantManagerFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<ServiceManager> serviceManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ManagerModule_ProvideRestaurantManagerFactory(module, applicationProvider, serviceManagerProvider, persistenceManagerProvider, orderManagerProvider, accountManagerProvider, sessionManagerProvider);
  }

  public static RestaurantManager provideRestaurantManager(ManagerModule instance,
      Application application, ServiceManager serviceManager,
      PersistenceManager persistenceManager, OrderManager orderManager,
      AccountManager accountManager, SessionManager sessionManager) {
    // Returns the module result as is, or throws NullPointerException with this message when it is
    // null.
    return Preconditions.checkNotNull(instance.provideRestaurantManager(application, serviceManager, persistenceManager, orderManager, accountManager, sessionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
