/*
 * Supplies a RestaurantRepository that the module builds from the application and the restaurant,
 * order, account and status managers. The constructor only records the module and five providers.
 * get() resolves them in parameter order, and the static helper invokes
 * provideRestaurantRepository, throwing if it yields null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.manager.StatusManager;
import com.bellavia.ordering.repository.RestaurantRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideRestaurantRepositoryFactory implements Factory<RestaurantRepository> {
  /**
   * Module whose provideRestaurantRepository method creates the repository.
   */
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<RestaurantManager> restaurantManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Last dependency pulled in get(); its provider is held but not called until then.
   */
  private final Provider<StatusManager> statusManagerProvider;

  /**
   * Stores references only; none of the five providers are queried during construction.
   */
  public ManagerModule_ProvideRestaurantRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<StatusManager> statusManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.restaurantManagerProvider = restaurantManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.statusManagerProvider = statusManagerProvider;
  }

  @Override
  public RestaurantRepository get() {
    // Java evaluates these provider calls left to right, so a failure in one skips the rest and
    // the module call. Nothing is cached, so every call builds through the module again.
    return provideRestaurantRepository(module, applicationProvider.get(), restaurantManagerProvider.get(), orderManagerProvider.get(), accountManagerProvider.get(), statusManagerProvider.get());
  }

  public static ManagerModule_ProvideRestaurantRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<StatusManager> statusManagerProvider) {
    return new ManagerModule_ProvideRestaurantRepositoryFactory(module, applicationProvider, restaurantManagerProvider, orderManagerProvider, accountManagerProvider, statusManagerProvider);
  }

  public static RestaurantRepository provideRestaurantRepository(ManagerModule instance,
      Application application, RestaurantManager restaurantManager, OrderManager orderManager,
      AccountManager accountManager, StatusManager statusManager) {
    // checkNotNull returns the module's repository unchanged, or throws NullPointerException with
    // this message on null.
    return Preconditions.checkNotNull(instance.provideRestaurantRepository(application, restaurantManager, orderManager, accountManager, statusManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
