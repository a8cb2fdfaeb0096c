/*
 * Supplies CheckoutPagerContract.Presenter, the factory with the widest input set among these
 * files. It takes nine dependencies: account, order, status, preference, menu, restaurant and
 * wallet repositories, an AnalyticsManager and a SessionManager. The constructor and create() only
 * keep the providers. get() resolves each one and passes them to
 * PresenterModule.provideCheckoutPagerPresenter. The static helper then enforces a non-null
 * presenter.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPagerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideCheckoutPagerPresenterFactory implements Factory<CheckoutPagerContract.Presenter> {
  private final PresenterModule module;

  /**
   * Each field stays an unresolved Provider so that building this factory triggers no repository
   * or manager creation.
   */
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<StatusRepository> statusRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  /**
   * All nine provider parameters have distinct type arguments, so passing two of them in swapped
   * positions fails to compile instead of silently miswiring a dependency.
   */
  public PresenterModule_ProvideCheckoutPagerPresenterFactory(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    this.module = module;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public CheckoutPagerContract.Presenter get() {
    // Providers are queried left to right on every call, from account repository through to wallet
    // repository. An exception from any of them stops the sequence before the module method runs.
    return provideCheckoutPagerPresenter(module, accountRepositoryProvider.get(), analyticsManagerProvider.get(), orderRepositoryProvider.get(), statusRepositoryProvider.get(), preferenceRepositoryProvider.get(), sessionManagerProvider.get(), menuRepositoryProvider.get(), restaurantRepositoryProvider.get(), walletRepositoryProvider.get());
  }

  /**
   * Convenience factory with the same parameter order as the constructor. It adds no validation,
   * so a null provider surfaces later as a NullPointerException inside get().
   */
  public static PresenterModule_ProvideCheckoutPagerPresenterFactory create(PresenterModule module,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider) {
    return new PresenterModule_ProvideCheckoutPagerPresenterFactory(module, accountRepositoryProvider, analyticsManagerProvider, orderRepositoryProvider, statusRepositoryProvider, preferenceRepositoryProvider, sessionManagerProvider, menuRepositoryProvider, restaurantRepositoryProvider, walletRepositoryProvider);
  }

  /**
   * Callable directly with already-resolved instances. The parameter sequence after the module
   * mirrors PresenterModule.provideCheckoutPagerPresenter, so any change to that method's
   * signature must be reflected here and in get().
   */
  public static CheckoutPagerContract.Presenter provideCheckoutPagerPresenter(PresenterModule instance,
      AccountRepository accountRepository, AnalyticsManager analyticsManager,
      OrderRepository orderRepository, StatusRepository statusRepository,
      PreferenceRepository preferenceRepository, SessionManager sessionManager,
      MenuRepository menuRepository, RestaurantRepository restaurantRepository,
      WalletRepository walletRepository) {
    // Converts a null presenter from the module into a NullPointerException with this message,
    // keeping the non-null contract of get().
    return Preconditions.checkNotNull(instance.provideCheckoutPagerPresenter(accountRepository, analyticsManager, orderRepository, statusRepository, preferenceRepository, sessionManager, menuRepository, restaurantRepository, walletRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
