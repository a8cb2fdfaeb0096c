/*
 * Assigns the four injected fields of BaseApplication from providers supplied at construction.
 * injectMembers asks each provider for an instance in a fixed order (configuration, restaurant,
 * session, announcement) and hands each one to a static helper that writes the field. The
 * component can also call those helpers directly. Direct field writes work only because the target
 * fields are not private.
 */
package com.bellavia.ordering;

import com.bellavia.ordering.manager.AnnouncementManager;
import com.bellavia.ordering.manager.ConfigurationManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.RestaurantRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseApplication_MembersInjector implements MembersInjector<BaseApplication> {
  private final Provider<ConfigurationManager> configurationManagerProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnnouncementManager> announcementManagerProvider;

  public BaseApplication_MembersInjector(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnnouncementManager> announcementManagerProvider) {
    this.configurationManagerProvider = configurationManagerProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.announcementManagerProvider = announcementManagerProvider;
  }

  public static MembersInjector<BaseApplication> create(
      Provider<ConfigurationManager> configurationManagerProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnnouncementManager> announcementManagerProvider) {
    // Static factory the component uses. It only wraps the four providers and does not resolve any
    // of them yet.
    return new BaseApplication_MembersInjector(configurationManagerProvider, restaurantRepositoryProvider, sessionManagerProvider, announcementManagerProvider);
  }

  @Override
  public void injectMembers(BaseApplication instance) {
    // Every call to injectMembers calls get() again on each provider; whether that yields a new or
    // a shared instance depends on the binding's scope in the component.
    injectConfigurationManager(instance, configurationManagerProvider.get());
    injectRestaurantRepository(instance, restaurantRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectAnnouncementManager(instance, announcementManagerProvider.get());
  }

  /**
   * Writes the field with no null check, so passing null leaves the application's field null and
   * the startup steps that use it will fail.
   */
  public static void injectConfigurationManager(BaseApplication instance,
      ConfigurationManager configurationManager) {
    instance.configurationManager = configurationManager;
  }

  public static void injectRestaurantRepository(BaseApplication instance,
      RestaurantRepository restaurantRepository) {
    instance.restaurantRepository = restaurantRepository;
  }

  public static void injectSessionManager(BaseApplication instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAnnouncementManager(BaseApplication instance,
      AnnouncementManager announcementManager) {
    instance.announcementManager = announcementManager;
  }
}
