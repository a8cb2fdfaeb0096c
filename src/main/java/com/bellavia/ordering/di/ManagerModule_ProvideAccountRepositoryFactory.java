/*
 * Builds an AccountRepository by taking an Application, AccountManager, RestaurantManager and
 * OrderManager from their providers and passing them to ManagerModule.provideAccountRepository.
 * The constructor and create() only store the module and the four providers, and nothing is
 * resolved until get() runs. get() hands off to the static provideAccountRepository, which calls
 * the module method and rejects a null result. Code that already holds the four dependencies can
 * call that static method directly and skip the factory.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.repository.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  /**
   * Module whose provideAccountRepository method does the real construction; this class only
   * supplies its arguments.
   */
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<RestaurantManager> restaurantManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  public ManagerModule_ProvideAccountRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.restaurantManagerProvider = restaurantManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public AccountRepository get() {
    // Every call asks each provider again, in argument order. Whether that yields new or shared
    // managers depends on how those providers are scoped, not on this class.
    return provideAccountRepository(module, applicationProvider.get(), accountManagerProvider.get(), restaurantManagerProvider.get(), orderManagerProvider.get());
  }

  public static ManagerModule_ProvideAccountRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<AccountManager> accountManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    return new ManagerModule_ProvideAccountRepositoryFactory(module, applicationProvider, accountManagerProvider, restaurantManagerProvider, orderManagerProvider);
  }

  public static AccountRepository provideAccountRepository(ManagerModule instance,
      Application application, AccountManager accountManager, RestaurantManager restaurantManager,
      OrderManager orderManager) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so the caller never receives a null repository.
    return Preconditions.checkNotNull(instance.provideAccountRepository(application, accountManager, restaurantManager, orderManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
