/*
 * Assembles MainContract.Presenter instances from a PresenterModule and five repository providers:
 * restaurant, account, order, reward and menu. Construction only stores the providers. Each get()
 * resolves all five and passes them, in that fixed order, through the static provideMainPresenter
 * to the module. The module's return value is checked for null before it leaves the factory.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.repository.OrderRepository;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.bellavia.ordering.repository.RewardRepository;
import com.bellavia.ordering.ui.feature.home.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideMainPresenterFactory implements Factory<MainContract.Presenter> {
    private final PresenterModule module;

    private final Provider<RestaurantRepository> restaurantRepositoryProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<OrderRepository> orderRepositoryProvider;

    private final Provider<RewardRepository> rewardRepositoryProvider;

    private final Provider<MenuRepository> menuRepositoryProvider;

    /**
     * No argument is checked here, so a null provider surfaces only as an exception inside get().
     */
    public PresenterModule_ProvideMainPresenterFactory(PresenterModule module,
            Provider<RestaurantRepository> restaurantRepositoryProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<RewardRepository> rewardRepositoryProvider,
            Provider<MenuRepository> menuRepositoryProvider) {
        this.module = module;
        this.restaurantRepositoryProvider = restaurantRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.rewardRepositoryProvider = rewardRepositoryProvider;
        this.menuRepositoryProvider = menuRepositoryProvider;
    }

    @Override
    public MainContract.Presenter get() {
        // Arguments are evaluated left to right, so restaurant is requested first and menu last;
        // if any provider throws, the later providers are not asked and no presenter is built.
        return provideMainPresenter(module, restaurantRepositoryProvider.get(), accountRepositoryProvider.get(), orderRepositoryProvider.get(), rewardRepositoryProvider.get(), menuRepositoryProvider.get());
    }

    /**
     * Static alternative to the constructor, taking the providers in the same order. Each provider
     * has its own type, so passing them in the wrong order fails to compile.
     */
    public static PresenterModule_ProvideMainPresenterFactory create(PresenterModule module,
            Provider<RestaurantRepository> restaurantRepositoryProvider,
            Provider<AccountRepository> accountRepositoryProvider,
            Provider<OrderRepository> orderRepositoryProvider,
            Provider<RewardRepository> rewardRepositoryProvider,
            Provider<MenuRepository> menuRepositoryProvider) {
        return new PresenterModule_ProvideMainPresenterFactory(module, restaurantRepositoryProvider, accountRepositoryProvider, orderRepositoryProvider, rewardRepositoryProvider, menuRepositoryProvider);
    }

    /**
     * Usable without providers when all five repositories are already available; it adds only the
     * null check on top of the module call.
     */
    public static MainContract.Presenter provideMainPresenter(PresenterModule module,
            RestaurantRepository restaurantRepository, AccountRepository accountRepository,
            OrderRepository orderRepository, RewardRepository rewardRepository,
            MenuRepository menuRepository) {
        // The module must return a non-null presenter; a null becomes a NullPointerException with
        // this message.
        return Preconditions.checkNotNull(module.provideMainPresenter(restaurantRepository, accountRepository, orderRepository, rewardRepository, menuRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
