/*
 * Builds OrderHistoryFavoritesContract.Presenter objects from a PresenterModule and providers for
 * the account, menu and order repositories, a SessionManager and a status repository. The
 * constructor and create only store these six references in final fields. Each get() pulls one
 * value from every provider and passes them, in that order, to the module through the static
 * provideOrderHistoryFavoritesPresenter. That method throws if the module yields null.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.StatusRepository;
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideOrderHistoryFavoritesPresenterFactory implements Factory<OrderHistoryFavoritesContract.Presenter> {
    private final PresenterModule module;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<MenuRepository> menuRepositoryProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    /**
     * This is the only dependency here that is a manager rather than a repository; it is fetched
     * like the rest, once per get().
     */
    private final Provider<SessionManager> sessionManagerProvider;

    private final Provider<StatusRepository> statusRepositoryProvider;

    /**
     * Stores the providers without inspecting them, so building the factory triggers no lookups.
     */
    public PresenterModule_ProvideOrderHistoryFavoritesPresenterFactory(PresenterModule module,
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
    public OrderHistoryFavoritesContract.Presenter get() {
        // Left-to-right evaluation fetches account, menu, order, session and status in that order;
        // an exception from one provider stops the remaining lookups and the module call.
        return provideOrderHistoryFavoritesPresenter(module, accountRepositoryProvider.get(), menuRepositoryProvider.get(), orderRepositoryProvider.get(), sessionManagerProvider.get(), statusRepositoryProvider.get());
    }

    public static PresenterModule_ProvideOrderHistoryFavoritesPresenterFactory create(PresenterModule module,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<MenuRepository> menuRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<StatusRepository> statusRepositoryProvider) {
        return new PresenterModule_ProvideOrderHistoryFavoritesPresenterFactory(module, accountRepositoryProvider, menuRepositoryProvider, orderRepositoryProvider, sessionManagerProvider, statusRepositoryProvider);
    }

    /**
     * Lets a caller that already holds all five dependencies get a null-checked presenter without
     * going through providers.
     */
    public static OrderHistoryFavoritesContract.Presenter provideOrderHistoryFavoritesPresenter(
            PresenterModule module, AccountRepository accountRepository, MenuRepository menuRepository,
            OrderRepository orderRepository, SessionManager sessionManager,
            StatusRepository statusRepository) {
        // A null from the module is turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideOrderHistoryFavoritesPresenter(accountRepository, menuRepository, orderRepository, sessionManager, statusRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
