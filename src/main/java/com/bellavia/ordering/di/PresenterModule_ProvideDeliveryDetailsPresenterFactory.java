/*
 * Yields DeliveryDetailsContract.Presenter built from a RestaurantRepository and a
 * PreferenceRepository. The two providers are stored at construction and resolved only when get()
 * runs. They are then passed in that order to PresenterModule.provideDeliveryDetailsPresenter, and
 * a null return is rejected.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideDeliveryDetailsPresenterFactory implements Factory<DeliveryDetailsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  public PresenterModule_ProvideDeliveryDetailsPresenterFactory(PresenterModule module,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    this.module = module;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
  }

  @Override
  public DeliveryDetailsContract.Presenter get() {
    // The restaurant repository is requested before the preference repository, following Java's
    // left-to-right argument evaluation. If the first provider throws, the second is never called.
    return provideDeliveryDetailsPresenter(module, restaurantRepositoryProvider.get(), preferenceRepositoryProvider.get());
  }

  public static PresenterModule_ProvideDeliveryDetailsPresenterFactory create(PresenterModule module,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider) {
    // Plain delegation to the constructor. The providers are not checked here, so a null one only
    // fails when get() is invoked.
    return new PresenterModule_ProvideDeliveryDetailsPresenterFactory(module, restaurantRepositoryProvider, preferenceRepositoryProvider);
  }

  public static DeliveryDetailsContract.Presenter provideDeliveryDetailsPresenter(
      PresenterModule instance, RestaurantRepository restaurantRepository,
      PreferenceRepository preferenceRepository) {
    // checkNotNull turns a null module result into a NullPointerException with this message, so
    // get() always returns a presenter or throws.
    return Preconditions.checkNotNull(instance.provideDeliveryDetailsPresenter(restaurantRepository, preferenceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
