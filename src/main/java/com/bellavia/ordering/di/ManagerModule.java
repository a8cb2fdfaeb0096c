/*
 * Declares how the app's managers, and the repositories built over them, are constructed as Dagger
 * bindings, every one marked @Singleton, so each type is built once per component and then shared.
 * The graph grows from the Application: PersistenceManager needs only it, ConfigurationManager
 * needs PersistenceManager, ServiceManager needs ConfigurationManager, and most other managers
 * take ServiceManager and PersistenceManager. Repositories sit on top and receive managers rather
 * than building their own, so two repositories that both take AccountManager hold the same
 * instance. Dagger orders construction from these parameter lists, not from the order of methods
 * in the file.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.manager.AnnouncementManager;
import com.bellavia.ordering.manager.ConfigurationManager;
import com.bellavia.ordering.manager.LoyaltyManager;
import com.bellavia.ordering.manager.MarketingManager;
import com.bellavia.ordering.manager.MenuManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.PreferenceManager;
import com.bellavia.ordering.manager.RestaurantManager;
import com.bellavia.ordering.manager.RewardManager;
import com.bellavia.ordering.manager.ServiceManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.manager.StatusManager;
import com.bellavia.ordering.manager.WalletManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.AnnouncementRepository;
import com.bellavia.ordering.repository.LoyaltyRepository;
import com.bellavia.ordering.repository.MarketingRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.PreferenceRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.repository.WalletRepository;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ManagerModule {

    /**
     * This provider and ServiceManager's pass application.getApplicationContext(), while several
     * providers below pass the Application itself; both are the process-wide context, so neither
     * ties a manager to an Activity.
     */
    @Singleton
    @Provides
    ConfigurationManager provideConfigurationManager(Application application,
                                                     PersistenceManager persistenceManager) {
        return new ConfigurationManager(application.getApplicationContext(), persistenceManager);
    }

    /**
     * Root of the manager chain: it depends only on Application, so it can be created before any
     * other manager, and ConfigurationManager, SessionManager and most managers below share this
     * one instance.
     */
    @Singleton
    @Provides
    PersistenceManager providePersistenceManager(Application application) {
        return new PersistenceManager(application);
    }

    /**
     * Needs ConfigurationManager, which in turn needs PersistenceManager, so the first
     * ServiceManager request builds those two first; every manager below that takes a
     * ServiceManager receives this one instance.
     */
    @Singleton
    @Provides
    ServiceManager provideServiceManager(Application application,
                                         ConfigurationManager configurationManager) {
        return new ServiceManager(application.getApplicationContext(), configurationManager);
    }

    /**
     * AccountManager takes OrderManager directly, while OrderManager takes AccountManager only
     * through dagger.Lazy; that split is what lets Dagger accept the mutual dependency, since a
     * cycle of direct dependencies fails at compile time. Building AccountManager therefore
     * constructs OrderManager first, with its lazy AccountManager not yet resolved.
     */
    @Singleton
    @Provides
    AccountManager provideAccountManager(Application application,
                                         ServiceManager serviceManager,
                                         PersistenceManager persistenceManager,
                                         ConfigurationManager configurationManager,
                                         OrderManager orderManager,
                                         RewardManager rewardManager,
                                         SessionManager sessionManager) {
        return new AccountManager(application.getApplicationContext(),
                serviceManager, persistenceManager, configurationManager, orderManager,
                rewardManager, sessionManager);
    }

    /**
     * RestaurantManager also forms a loop with OrderManager, which reaches it only through a Lazy.
     * Because this provider needs AccountManager as well, the first RestaurantManager request
     * builds the whole AccountManager chain, OrderManager included.
     */
    @Singleton
    @Provides
    RestaurantManager provideRestaurantManager(Application application,
                                               ServiceManager serviceManager,
                                               PersistenceManager persistenceManager,
                                               OrderManager orderManager,
                                               AccountManager accountManager,
                                               SessionManager sessionManager) {
        return new RestaurantManager(application.getApplicationContext(),
                serviceManager, persistenceManager, orderManager, accountManager, sessionManager);
    }

    /**
     * MenuManager needs only the shared ServiceManager, PersistenceManager and SessionManager, so
     * requesting it does not build the AccountManager and OrderManager chain.
     */
    @Singleton
    @Provides
    MenuManager provideMenuManager(Application application,
                                   PersistenceManager persistenceManager,
                                   ServiceManager serviceManager,
                                   SessionManager sessionManager) {
        return new MenuManager(application.getApplicationContext(), persistenceManager,
                serviceManager, sessionManager);
    }

    @Singleton
    @Provides
    OrderManager provideOrderManager(Application application,
                                     dagger.Lazy<AccountManager> accountManagerLazy,
                                     ServiceManager serviceManager,
                                     PersistenceManager persistenceManager,
                                     dagger.Lazy<RestaurantManager> restaurantManagerLazy,
                                     SessionManager sessionManager) {
        return new OrderManager(application.getApplicationContext(), accountManagerLazy,
                serviceManager, persistenceManager, restaurantManagerLazy, sessionManager);
    }

    @Singleton
    @Provides
    WalletManager provideWalletManager(Application application,
                                       ServiceManager serviceManager,
                                       PersistenceManager persistenceManager) {
        return new WalletManager(application.getApplicationContext(), serviceManager,
                persistenceManager);
    }

    @Singleton
    @Provides
    PreferenceManager providePreferenceManager(Application application,
                                               ServiceManager serviceManager,
                                               PersistenceManager persistenceManager) {
        return new PreferenceManager(application.getApplicationContext(), serviceManager,
                persistenceManager);
    }

    /**
     * Dagger binds by return type, not method name, so this method supplies every RewardManager
     * request, including those from AccountManager and RewardRepository; a second method returning
     * RewardManager would be a duplicate binding error.
     */
    @Singleton
    @Provides
    RewardManager providePromotionManager(Application application,
                                          ServiceManager serviceManager,
                                          PersistenceManager persistenceManager) {
        return new RewardManager(application.getApplicationContext(), serviceManager,
                persistenceManager);
    }

    /**
     * Takes the Application itself rather than its application context, and depends on
     * AccountManager, so analytics cannot be created without first building AccountManager and
     * OrderManager.
     */
    @Singleton
    @Provides
    AnalyticsManager provideAnalyticsManager(Application application,
                                             AccountManager accountManager) {
        return new AnalyticsManager(application, accountManager);
    }

    @Singleton
    @Provides
    MarketingManager provideMarketingManager(Application application) {
        return new MarketingManager(application);
    }

    /**
     * StatusManager needs only the ServiceManager chain; the same instance is then shared by
     * StatusRepository and RestaurantRepository.
     */
    @Singleton
    @Provides
    StatusManager provideStatusManager(Application application,
                                       ServiceManager serviceManager) {
        return new StatusManager(application, serviceManager);
    }

    @Singleton
    @Provides
    LoyaltyManager provideLoyaltyManager(Application application,
                                         ServiceManager serviceManager,
                                         PersistenceManager persistenceManager) {
        return new LoyaltyManager(application, serviceManager, persistenceManager);
    }

    /**
     * SessionManager depends only on PersistenceManager, which keeps it outside the AccountManager
     * and OrderManager loop even though AccountManager, RestaurantManager, MenuManager and
     * OrderManager all take it.
     */
    @Singleton
    @Provides
    SessionManager provideSessionManager(Application application,
                                         PersistenceManager persistenceManager) {
        return new SessionManager(application, persistenceManager);
    }

    @Singleton
    @Provides
    AnnouncementManager provideAnnouncementManager(Application application,
                                                   ServiceManager serviceManager,
                                                   PersistenceManager persistenceManager) {
        return new AnnouncementManager(application, serviceManager, persistenceManager);
    }

    // Repositories

    @Singleton
    @Provides
    WalletRepository provideWalletRepository(Application application,
                                             WalletManager walletManager,
                                             AccountManager accountManager) {
        // Repository providers receive fully built managers, so any repository that lists
        // AccountManager, as this one does, pulls in the whole AccountManager and OrderManager
        // chain on first use.
        return new WalletRepository(application.getApplicationContext(), walletManager, accountManager);
    }

    @Singleton
    @Provides
    OrderRepository provideOrderRepository(Application application,
                                           AccountManager accountManager,
                                           OrderManager orderManager,
                                           RestaurantManager restaurantManager,
                                           LoyaltyManager loyaltyManager,
                                           PersistenceManager persistenceManager) {
        // OrderRepository receives OrderManager and RestaurantManager directly, not lazily; by the
        // time it is built both are complete, so the loop between them has already been resolved.
        return new OrderRepository(application.getApplicationContext(), accountManager,
                orderManager, restaurantManager, loyaltyManager, persistenceManager);
    }

    @Singleton
    @Provides
    StatusRepository provideStatusRepository(Application application,
                                             StatusManager statusManager) {
        return new StatusRepository(application.getApplicationContext(), statusManager);
    }

    @Singleton
    @Provides
    AccountRepository provideAccountRepository(Application application,
                                               AccountManager accountManager,
                                               RestaurantManager restaurantManager,
                                               OrderManager orderManager) {
        // Shares AccountManager, RestaurantManager and OrderManager with OrderRepository,
        // PreferenceRepository and others, so any state those managers hold is common to all of
        // these repositories.
        return new AccountRepository(application.getApplicationContext(), accountManager,
                restaurantManager, orderManager);
    }

    @Singleton
    @Provides
    AnnouncementRepository provideAnnouncementRepository(Application application,
                                                         AnnouncementManager announcementManager) {
        return new AnnouncementRepository(application.getApplicationContext(), announcementManager);
    }

    @Singleton
    @Provides
    RestaurantRepository provideRestaurantRepository(Application application,
                                                     RestaurantManager restaurantManager,
                                                     OrderManager orderManager,
                                                     AccountManager accountManager,
                                                     StatusManager statusManager) {
        // Besides StatusRepository, this is the only repository given StatusManager, alongside the
        // restaurant, order and account managers.
        return new RestaurantRepository(application.getApplicationContext(), restaurantManager,
                orderManager, accountManager, statusManager);
    }

    @Singleton
    @Provides
    PreferenceRepository providePreferenceRepository(Application application,
                                                     PreferenceManager preferenceManager,
                                                     AccountManager accountManager,
                                                     LoyaltyManager loyaltyManager,
                                                     OrderManager orderManager,
                                                     RestaurantManager restaurantManager) {
        // Together with OrderRepository this takes five managers, the most here, so building it
        // creates the AccountManager chain, LoyaltyManager and PreferenceManager if they do not
        // exist yet.
        return new PreferenceRepository(application.getApplicationContext(), preferenceManager,
                accountManager, loyaltyManager, orderManager, restaurantManager);
    }

    @Singleton
    @Provides
    RewardRepository provideRewardRepository(Application application,
                                             AccountManager accountManager,
                                             OrderManager orderManager,
                                             RewardManager rewardManager) {
        return new RewardRepository(application.getApplicationContext(), accountManager,
                orderManager, rewardManager);
    }

    @Singleton
    @Provides
    MenuRepository provideMenuRepository(Application application,
                                         MenuManager menuManager,
                                         RestaurantManager restaurantManager,
                                         OrderManager orderManager) {
        return new MenuRepository(application.getApplicationContext(), menuManager,
                restaurantManager, orderManager);
    }

    @Singleton
    @Provides
    MarketingRepository provideMarketingRepository(Application application,
                                                   MarketingManager marketingManager) {
        // MarketingRepository and LoyaltyRepository receive the Application itself rather than
        // getApplicationContext(), matching their managers' providers.
        return new MarketingRepository(application, marketingManager);
    }

    @Singleton
    @Provides
    LoyaltyRepository provideLoyaltyRepository(Application application,
                                               LoyaltyManager loyaltyManager) {
        return new LoyaltyRepository(application, loyaltyManager);
    }

}
