/*
 * Sets the restaurantRepository field of an EpopActivity from a Provider: injectMembers pulls one
 * instance from the stored provider and hands it to the static injectRestaurantRepository, which
 * does the plain field write.
 */
package com.bellavia.ordering.ui.feature.epops;

import com.bellavia.ordering.repository.RestaurantRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpopActivity_MembersInjector implements MembersInjector<EpopActivity> {
  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  public EpopActivity_MembersInjector(Provider<RestaurantRepository> restaurantRepositoryProvider) {
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
  }

  public static MembersInjector<EpopActivity> create(
      Provider<RestaurantRepository> restaurantRepositoryProvider) {
    return new EpopActivity_MembersInjector(restaurantRepositoryProvider);
  }

  @Override
  public void injectMembers(EpopActivity instance) {
    // Calls get() on each injection, so whether the activity receives a shared or a fresh
    // repository depends on the provider passed in.
    injectRestaurantRepository(instance, restaurantRepositoryProvider.get());
  }

  public static void injectRestaurantRepository(EpopActivity instance,
      RestaurantRepository restaurantRepository) {
    instance.restaurantRepository = restaurantRepository;
  }
}
