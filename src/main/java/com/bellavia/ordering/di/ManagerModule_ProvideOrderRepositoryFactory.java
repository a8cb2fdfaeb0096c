/*
 * Supplies an OrderRepository by passing the application and the account, order, restaurant,
 * loyalty and persistence managers to the module's provideOrderRepository method. Construction
 * only stores the module and six providers. get() resolves each provider and hands the values to
 * the static helper, which calls the module and rejects a null result. Callers of get() therefore
 * receive either a non-null repository or an exception.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.LoyaltyManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.repository.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideOrderRepositoryFactory implements Factory<OrderRepository> {
  /**
   * Module whose provideOrderRepository method builds the result; the static helper receives it on
   * each get() call.
   */
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<RestaurantManager> restaurantManagerProvider;

  private final Provider<LoyaltyManager> loyaltyManagerProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  /**
   * Stores references only; no provider is queried until get(), so wiring the factory does not
   * build any dependency.
   */
  public ManagerModule_ProvideOrderRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<LoyaltyManager> loyaltyManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.restaurantManagerProvider = restaurantManagerProvider;
    this.loyaltyManagerProvider = loyaltyManagerProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
  }

  @Override
  public OrderRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in declaration order, and
    // a provider that throws stops the later ones. Nothing is cached here, so each call runs the
    // module method again.
    return provideOrderRepository(module, applicationProvider.get(), accountManagerProvider.get(), orderManagerProvider.get(), restaurantManagerProvider.get(), loyaltyManagerProvider.get(), persistenceManagerProvider.get());
  }

  public static ManagerModule_ProvideOrderRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<LoyaltyManager> loyaltyManagerProvider,
      Provider<PersistenceManager> persistenceManagerProvider) {
    return new ManagerModule_ProvideOrderRepositoryFactory(module, applicationProvider, accountManagerProvider, orderManagerProvider, restaurantManagerProvider, loyaltyManagerProvider, persistenceManagerProvider);
  }

  public static OrderRepository provideOrderRepository(ManagerModule instance,
      Application application, AccountManager accountManager, OrderManager orderManager,
      RestaurantManager restaurantManager, LoyaltyManager loyaltyManager,
      PersistenceManager persistenceManager) {
    // checkNotNull throws NullPointerException with this message on a null result and otherwise
    // returns that result unchanged.
    return Preconditions.checkNotNull(instance.provideOrderRepository(application, accountManager, orderManager, restaurantManager, loyaltyManager, persistenceManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
