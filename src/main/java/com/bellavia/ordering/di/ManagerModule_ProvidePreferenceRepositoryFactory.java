/*
 * Supplies a PreferenceRepository from the application plus the preference, account, loyalty,
 * order and restaurant managers. The factory stores the module and six providers without using
 * them. get() pulls one value from each provider and passes them to the static helper, which calls
 * the module's providePreferenceRepository and throws if it returns null.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.LoyaltyManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PreferenceManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.repository.PreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvidePreferenceRepositoryFactory implements Factory<PreferenceRepository> {
  /**
   * Module instance whose method performs the actual construction.
   */
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceManager> preferenceManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoyaltyManager> loyaltyManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<RestaurantManager> restaurantManagerProvider;

  /**
   * Constructor parameters, fields, create and the static helper share one ordering; adding a
   * dependency means changing all four together with the module method.
   */
  public ManagerModule_ProvidePreferenceRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoyaltyManager> loyaltyManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loyaltyManagerProvider = loyaltyManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.restaurantManagerProvider = restaurantManagerProvider;
  }

  @Override
  public PreferenceRepository get() {
    // Resolves the six providers in argument order at call time; the factory keeps no reference to
    // the returned repository, so each call reaches the module again.
    return providePreferenceRepository(module, applicationProvider.get(), preferenceManagerProvider.get(), accountManagerProvider.get(), loyaltyManagerProvider.get(), orderManagerProvider.get(), restaurantManagerProvider.get());
  }

  /**
   * Static entry point that only forwards to the constructor with the same arguments.
   */
  public static ManagerModule_ProvidePreferenceRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoyaltyManager> loyaltyManagerProvider,
      Provider<OrderManager> orderManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider) {
    return new ManagerModule_ProvidePreferenceRepositoryFactory(module, applicationProvider, preferenceManagerProvider, accountManagerProvider, loyaltyManagerProvider, orderManagerProvider, restaurantManagerProvider);
  }

  public static PreferenceRepository providePreferenceRepository(ManagerModule instance,
      Application application, PreferenceManager preferenceManager,
      AccountManager accountManager, LoyaltyManager loyaltyManager, OrderManager orderManager,
      RestaurantManager restaurantManager) {
    // checkNotNull returns the module's result unchanged, or throws NullPointerException with this
    // message when it is null.
    return Preconditions.checkNotNull(instance.providePreferenceRepository(application, preferenceManager, accountManager, loyaltyManager, orderManager, restaurantManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
