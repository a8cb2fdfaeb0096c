/*
 * Supplies the home screen presenter on demand through Dagger's Factory interface. The constructor
 * or create() captures a PresenterModule and twelve providers. Each get() call resolves every
 * provider at that moment and passes the results to the static providesMainActivityPresenter. That
 * method delegates to the module's method of the same name and rejects a null result. Nothing is
 * cached here, so whether repeated get() calls share a presenter depends on the providers and the
 * module, not on this class.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.AnnouncementRepository;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.repository.WalletRepository;
import com.bellavia.ordering.ui.feature.home.MainActivityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory so the injection graph can request a presenter whenever one is needed, with
 * the module and all providers fixed once at construction.
 */
public final class PresenterModule_ProvidesMainActivityPresenterFactory
    implements Factory<MainActivityContract.Presenter> {
  /**
   * The module whose providesMainActivityPresenter builds the presenter; get() passes it as the
   * receiver argument to the static helper.
   */
  private final PresenterModule module;

  /**
   * Each provider field below is held unresolved and queried only inside get(), so dependencies
   * are fetched per request rather than when the factory is built.
   */
  private final Provider<StatusRepository> statusRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AnnouncementRepository> announcementRepositoryProvider;

  private final Provider<RewardRepository> rewardRepositoryProvider;

  private final Provider<LoyaltyRepository> loyaltyRepositoryProvider;

  private final Provider<WalletRepository> walletRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<PreferenceRepository> preferenceRepositoryProvider;

  private final Provider<RestaurantRepository> restaurantRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Stores every argument exactly as given, with no null checks; a null module or provider fails
   * only later, with a NullPointerException when get() dereferences it.
   */
  public PresenterModule_ProvidesMainActivityPresenterFactory(
      PresenterModule module,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.statusRepositoryProvider = statusRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.announcementRepositoryProvider = announcementRepositoryProvider;
    this.rewardRepositoryProvider = rewardRepositoryProvider;
    this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.restaurantRepositoryProvider = restaurantRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public MainActivityContract.Presenter get() {
    // Providers are resolved left to right in the module method's parameter order, status
    // repository first and analytics manager last. If any provider's get() throws, the later
    // providers are not queried and no presenter is built.
    return providesMainActivityPresenter(module, statusRepositoryProvider.get(), accountRepositoryProvider.get(), announcementRepositoryProvider.get(), rewardRepositoryProvider.get(), loyaltyRepositoryProvider.get(), walletRepositoryProvider.get(), orderRepositoryProvider.get(), preferenceRepositoryProvider.get(), restaurantRepositoryProvider.get(), menuRepositoryProvider.get(), sessionManagerProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor that builds the factory without a direct new; it does no
   * extra work beyond forwarding its arguments.
   */
  public static PresenterModule_ProvidesMainActivityPresenterFactory create(
      PresenterModule module,
      Provider<StatusRepository> statusRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AnnouncementRepository> announcementRepositoryProvider,
      Provider<RewardRepository> rewardRepositoryProvider,
      Provider<LoyaltyRepository> loyaltyRepositoryProvider,
      Provider<WalletRepository> walletRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<PreferenceRepository> preferenceRepositoryProvider,
      Provider<RestaurantRepository> restaurantRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new PresenterModule_ProvidesMainActivityPresenterFactory(module, statusRepositoryProvider, accountRepositoryProvider, announcementRepositoryProvider, rewardRepositoryProvider, loyaltyRepositoryProvider, walletRepositoryProvider, orderRepositoryProvider, preferenceRepositoryProvider, restaurantRepositoryProvider, menuRepositoryProvider, sessionManagerProvider, analyticsManagerProvider);
  }

  /**
   * Lets a caller that already holds resolved dependencies build the presenter directly, bypassing
   * the providers; get() also routes through here so the null check applies on both paths.
   */
  public static MainActivityContract.Presenter providesMainActivityPresenter(
      PresenterModule instance,
      StatusRepository statusRepository,
      AccountRepository accountRepository,
      AnnouncementRepository announcementRepository,
      RewardRepository rewardRepository,
      LoyaltyRepository loyaltyRepository,
      WalletRepository walletRepository,
      OrderRepository orderRepository,
      PreferenceRepository preferenceRepository,
      RestaurantRepository restaurantRepository,
      MenuRepository menuRepository,
      SessionManager sessionManager,
      AnalyticsManager analyticsManager) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers of get() never receive a null presenter.
    return Preconditions.checkNotNull(instance.providesMainActivityPresenter(statusRepository, accountRepository, announcementRepository, rewardRepository, loyaltyRepository, walletRepository, orderRepository, preferenceRepository, restaurantRepository, menuRepository, sessionManager, analyticsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
