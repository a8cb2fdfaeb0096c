/*
 * Builds a MenuRepository from an Application, MenuManager, RestaurantManager and OrderManager by
 * calling ManagerModule.provideMenuRepository. The factory holds one provider per dependency and
 * resolves none of them until get(). get() resolves all four, which means asking for a repository
 * also resolves an OrderManager and its own dependencies through that provider. A static helper
 * performs the module call and the null check, and it can also be used directly.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.MenuManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.repository.MenuRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideMenuRepositoryFactory implements Factory<MenuRepository> {
  private final ManagerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Provider for the manager the repository draws menu data from; it is fetched eagerly inside
   * get().
   */
  private final Provider<MenuManager> menuManagerProvider;

  private final Provider<RestaurantManager> restaurantManagerProvider;

  private final Provider<OrderManager> orderManagerProvider;

  public ManagerModule_ProvideMenuRepositoryFactory(ManagerModule module,
      Provider<Application> applicationProvider, Provider<MenuManager> menuManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.menuManagerProvider = menuManagerProvider;
    this.restaurantManagerProvider = restaurantManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public MenuRepository get() {
    // All four providers are called directly, so none of these managers is deferred. A failure in
    // any provider stops the repository from being built.
    return provideMenuRepository(module, applicationProvider.get(), menuManagerProvider.get(), restaurantManagerProvider.get(), orderManagerProvider.get());
  }

  public static ManagerModule_ProvideMenuRepositoryFactory create(ManagerModule module,
      Provider<Application> applicationProvider, Provider<MenuManager> menuManagerProvider,
      Provider<RestaurantManager> restaurantManagerProvider,
      Provider<OrderManager> orderManagerProvider) {
    return new ManagerModule_ProvideMenuRepositoryFactory(module, applicationProvider, menuManagerProvider, restaurantManagerProvider, orderManagerProvider);
  }

  public static MenuRepository provideMenuRepository(ManagerModule instance, Application application,
      MenuManager menuManager, RestaurantManager restaurantManager, OrderManager orderManager) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMenuRepository(application, menuManager, restaurantManager, orderManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
