/*
 * Produces OrderHistoryRecentsContract.Presenter instances from a PresenterModule and providers
 * for the account, menu and order repositories, a SessionManager and a status repository. Building
 * the factory only records these references in final fields. On each get() every provider is asked
 * once, and the five results go, in declaration order, into the static
 * provideOrderHistoryRecentsPresenter. That method calls the module and refuses a null answer.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideOrderHistoryRecentsPresenterFactory implements Factory<OrderHistoryRecentsContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<MenuRepository> menuRepositoryProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    /**
     * The session manager is resolved per call just like the repositories; whether the same
     * instance comes back each time depends on the provider's scope.
     */
    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<StatusRepository> statusRepositoryProvider;

    /**
     * No lookups or checks happen here; a null provider is only noticed when get() dereferences
     * it.
     */
    public PresenterModule_ProvideOrderHistoryRecentsPresenterFactory(PresenterModule module,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<MenuRepository> menuRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<StatusRepository> statusRepositoryProvider) {
        this.module = module;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.menuRepositoryProvider = menuRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.statusRepositoryProvider = statusRepositoryProvider;
    }

    @Override
    public OrderHistoryRecentsContract.Presenter get() {
        // Because Java evaluates arguments left to right, the status repository is fetched last;
        // if an earlier provider throws, the later ones are skipped and the module is never
        // called.
        return provideOrderHistoryRecentsPresenter(module, accountRepositoryProvider.get(), menuRepositoryProvider.get(), orderRepositoryProvider.get(), sessionManagerProvider.get(), statusRepositoryProvider.get());
    }

    public static PresenterModule_ProvideOrderHistoryRecentsPresenterFactory create(PresenterModule module,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<MenuRepository> menuRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<StatusRepository> statusRepositoryProvider) {
        return new PresenterModule_ProvideOrderHistoryRecentsPresenterFactory(module, accountRepositoryProvider, menuRepositoryProvider, orderRepositoryProvider, sessionManagerProvider, statusRepositoryProvider);
    }

    /**
     * Offers the same null-checked result to callers that already have the five dependencies and
     * need no providers.
     */
    public static OrderHistoryRecentsContract.Presenter provideOrderHistoryRecentsPresenter(
            PresenterModule module, AccountRepository accountRepository, MenuRepository menuRepository,
            OrderRepository orderRepository, SessionManager sessionManager,
            StatusRepository statusRepository) {
        // If the module hands back null, this raises a NullPointerException with the message
        // shown.
        return Preconditions.checkNotNull(module.provideOrderHistoryRecentsPresenter(accountRepository, menuRepository, orderRepository, sessionManager, statusRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
