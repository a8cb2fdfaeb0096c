/*
 * Wraps ManagerModule.provideAccountManager as a Dagger Factory: it holds one Provider per
 * argument and, on each get(), pulls a value from every provider and passes them all to the
 * module. The static create method builds the factory, and the static provideAccountManager lets
 * code that already holds the arguments call the module directly with the same null check.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import com.bellavia.ordering.manager.AccountManager;
import com.bellavia.ordering.manager.ConfigurationManager;
import com.bellavia.ordering.manager.OrderManager;
import com.bellavia.ordering.manager.PersistenceManager;
import com.bellavia.ordering.manager.RewardManager;
import com.bellavia.ordering.manager.ServiceManager;
import com.bellavia.ordering.manager.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
    private final ManagerModule module;

    /**
     * Providers rather than values, so each dependency is resolved when get() runs, not when the
     * factory is created.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<ServiceManager> serviceManagerProvider;

    private final Provider<PersistenceManager> persistenceManagerProvider;

    private final Provider<ConfigurationManager> configurationManagerProvider;

    private final Provider<OrderManager> orderManagerProvider;

    private final Provider<RewardManager> rewardManagerProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    public ManagerModule_ProvideAccountManagerFactory(ManagerModule module,
            Provider<Application> applicationProvider,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<PersistenceManager> persistenceManagerProvider,
            Provider<ConfigurationManager> configurationManagerProvider,
            Provider<OrderManager> orderManagerProvider,
            Provider<RewardManager> rewardManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.serviceManagerProvider = serviceManagerProvider;
        this.persistenceManagerProvider = persistenceManagerProvider;
        this.configurationManagerProvider = configurationManagerProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.rewardManagerProvider = rewardManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * No caching happens here: each call resolves all seven providers in argument order,
     * OrderManager before RewardManager and SessionManager, and asks the module for a new
     * AccountManager, so any scoping has to come from whatever wraps this factory.
     */
    @Override
    public AccountManager get() {
        return provideAccountManager(
                module,
                applicationProvider.get(),
                serviceManagerProvider.get(),
                persistenceManagerProvider.get(),
                configurationManagerProvider.get(),
                orderManagerProvider.get(),
                rewardManagerProvider.get(),
                sessionManagerProvider.get());
    }

    /**
     * Equivalent to the constructor; it stores the module and the seven providers without
     * resolving any, so no manager is built until get() is called.
     */
    public static ManagerModule_ProvideAccountManagerFactory create(ManagerModule module,
            Provider<Application> applicationProvider,
            Provider<ServiceManager> serviceManagerProvider,
            Provider<PersistenceManager> persistenceManagerProvider,
            Provider<ConfigurationManager> configurationManagerProvider,
            Provider<OrderManager> orderManagerProvider,
            Provider<RewardManager> rewardManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new ManagerModule_ProvideAccountManagerFactory(
                module,
                applicationProvider,
                serviceManagerProvider,
                persistenceManagerProvider,
                configurationManagerProvider,
                orderManagerProvider,
                rewardManagerProvider,
                sessionManagerProvider);
    }

    /**
     * Delegates to the module instance and rejects a null result: Preconditions.checkNotNull
     * throws NullPointerException with the given message, so a provider method returning null
     * fails here rather than handing null to an injected field.
     */
    public static AccountManager provideAccountManager(ManagerModule instance,
            Application application,
            ServiceManager serviceManager,
            PersistenceManager persistenceManager,
            ConfigurationManager configurationManager,
            OrderManager orderManager,
            RewardManager rewardManager,
            SessionManager sessionManager) {
        return Preconditions.checkNotNull(
                instance.provideAccountManager(
                        application,
                        serviceManager,
                        persistenceManager,
                        configurationManager,
                        orderManager,
                        rewardManager,
                        sessionManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
