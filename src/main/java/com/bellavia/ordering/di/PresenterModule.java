/*
 * Binds each screen's Contract.Presenter interface to a concrete presenter, built from the
 * repositories and managers its constructor takes. Dagger resolves every method's parameters from
 * the component graph by type, calls the method, and gives the result to whatever injects that
 * Presenter interface. None of the methods carries a scope annotation, so each injection request
 * gets a newly constructed presenter. Presenters share state only through the repositories and
 * managers they receive. The module has no fields and does nothing but forward arguments to
 * constructors.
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
import com.bellavia.ordering.ui.feature.account.AccountContract;
import com.bellavia.ordering.ui.feature.account.AccountPresenter;
import com.bellavia.ordering.ui.feature.account.ProfileInfoContract;
import com.bellavia.ordering.ui.feature.account.ProfileInfoPresenter;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayPresenter;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailPresenter;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNameContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNamePresenter;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordPresenter;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhoneContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhonePresenter;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodeContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodePresenter;
import com.bellavia.ordering.ui.feature.account.edit.EditSubscriptionPreferencesContract;
import com.bellavia.ordering.ui.feature.account.edit.EditSubscriptionPreferencesPresenter;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferenceContract;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferencesPresenter;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentContract;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentPresenter;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivityContract;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivityPresenter;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditRestaurantContract;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditRestaurantPresenter;
import com.bellavia.ordering.ui.feature.announcement.AnnouncementContract;
import com.bellavia.ordering.ui.feature.announcement.AnnouncementPresenter;
import com.bellavia.ordering.ui.feature.bag.BagContract;
import com.bellavia.ordering.ui.feature.bag.BagPresenter;
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferenceContract;
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferencePresenter;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryContract;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryPresenter;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPagerContract;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPagerPresenter;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupContract;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupPresenter;
import com.bellavia.ordering.ui.feature.home.MainActivityContract;
import com.bellavia.ordering.ui.feature.home.MainActivityPresenter;
import com.bellavia.ordering.ui.feature.home.MainContract;
import com.bellavia.ordering.ui.feature.home.MainMenuContract;
import com.bellavia.ordering.ui.feature.home.MainMenuPresenter;
import com.bellavia.ordering.ui.feature.home.MainPresenter;
import com.bellavia.ordering.ui.feature.menu.GetMealNameContract;
import com.bellavia.ordering.ui.feature.menu.GetMealNamePresenter;
import com.bellavia.ordering.ui.feature.menu.MenuContract;
import com.bellavia.ordering.ui.feature.menu.MenuPresenter;
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesContract;
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesPresenter;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsContract;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsPresenter;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchContract;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchPresenter;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryCommentContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryCommentPresenter;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsPresenter;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListPresenter;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryPresenter;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListContract;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListPresenter;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsContract;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsPresenter;
import com.bellavia.ordering.ui.feature.rewards.AddRewardContract;
import com.bellavia.ordering.ui.feature.rewards.AddRewardPresenter;
import com.bellavia.ordering.ui.feature.rewards.RewardsContract;
import com.bellavia.ordering.ui.feature.rewards.RewardsPresenter;

import dagger.Provides;

/**
 * The provider methods are instance methods, so the component needs a PresenterModule object to
 * call them. The class holds no state, so any instance behaves the same.
 */
@dagger.Module
public class PresenterModule {

    /**
     * The pickup checkout presenter takes the account, order, restaurant and wallet repositories,
     * passed in the order they are declared. That positional order must keep matching
     * CheckoutPickupPresenter's constructor whenever either side changes.
     */
    @Provides
    CheckoutPickupContract.Presenter providesCheckoutPickupPresenter(
            AccountRepository accountRepository,
            OrderRepository orderRepository,
            RestaurantRepository restaurantRepository,
            WalletRepository walletRepository) {
        return new CheckoutPickupPresenter(
                accountRepository,
                orderRepository,
                restaurantRepository,
                walletRepository
        );
    }

    /**
     * The delivery checkout presenter adds the AnalyticsManager. Unlike the pickup variant, it
     * takes the wallet repository before the restaurant repository, so keep that positional order
     * in line with CheckoutDeliveryPresenter's constructor.
     */
    @Provides
    CheckoutDeliveryContract.Presenter providesCheckoutDeliveryPresenter(
            AccountRepository accountRepository,
            AnalyticsManager analyticsManager,
            OrderRepository orderRepository,
            WalletRepository walletRepository,
            RestaurantRepository restaurantRepository) {
        return new CheckoutDeliveryPresenter(
                accountRepository,
                analyticsManager,
                orderRepository,
                walletRepository,
                restaurantRepository
        );
    }

    /**
     * This is the widest dependency set in the module: ten repositories plus SessionManager and
     * AnalyticsManager, passed in declaration order. Every one of these types must be bound in the
     * graph or the component fails to build, so dropping any repository binding breaks this
     * provider.
     */
    @Provides
    MainActivityContract.Presenter providesMainActivityPresenter(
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
        return new MainActivityPresenter(
                statusRepository,
                accountRepository,
                announcementRepository,
                rewardRepository,
                loyaltyRepository,
                walletRepository,
                orderRepository,
                preferenceRepository,
                restaurantRepository,
                menuRepository,
                sessionManager,
                analyticsManager
        );
    }

    /**
     * Restaurant search gets only account and restaurant data, with account first in both the
     * parameter list and the constructor call.
     */
    @Provides
    RestaurantSearchContract.Presenter provideRestaurantSearchPresenter(AccountRepository accountRepository,
                                                                        RestaurantRepository restaurantRepository) {
        return new RestaurantSearchPresenter(accountRepository, restaurantRepository);
    }

    /**
     * Besides account data, the account screen presenter receives rewards, preferences, loyalty
     * and the SessionManager, forwarded in exactly the declared order.
     */
    @Provides
    AccountContract.Presenter provideAccountPresenter(AccountRepository accountRepository,
                                                      RewardRepository rewardRepository,
                                                      PreferenceRepository preferenceRepository,
                                                      LoyaltyRepository loyaltyRepository,
                                                      SessionManager sessionManager) {

        return new AccountPresenter(
                accountRepository,
                rewardRepository,
                preferenceRepository,
                loyaltyRepository,
                sessionManager
        );
    }

    /**
     * Profile info depends on the AccountRepository alone; a new presenter wraps the injected
     * repository on each request.
     */
    @Provides
    ProfileInfoContract.Presenter provideProfileInfoPresenter(AccountRepository accountRepository) {
        return new ProfileInfoPresenter(accountRepository);
    }

    /**
     * Location preferences combine account, preference and restaurant repositories, passed to the
     * constructor in that order.
     */
    @Provides
    LocationPreferenceContract.Presenter providesLocationPreferencesPresenter(
            AccountRepository accountRepository,
            PreferenceRepository preferenceRepository,
            RestaurantRepository restaurantRepository
    ) {
        return new LocationPreferencesPresenter(
                accountRepository,
                preferenceRepository,
                restaurantRepository
        );
    }

    /**
     * Each edit-profile presenter from here through the zip code editor takes the
     * AccountRepository. The birthday editor needs nothing else.
     */
    @Provides
    EditProfileBirthdayContract.Presenter providesEditProfileBirthdayPresenter(AccountRepository accountRepository) {
        return new EditProfileBirthdayPresenter(accountRepository);
    }

    /**
     * Email editing is one of the two field editors that also receive the PreferenceRepository,
     * passed after the account repository.
     */
    @Provides
    EditProfileEmailContract.Presenter providesEditProfileEmailPresenter(AccountRepository accountRepository,
                                                                         PreferenceRepository preferenceRepository) {
        return new EditProfileEmailPresenter(accountRepository, preferenceRepository);
    }

    /**
     * Name editing needs only the AccountRepository.
     */
    @Provides
    EditProfileNameContract.Presenter provideEditProfileNamePresenter(AccountRepository accountRepository) {
        return new EditProfileNamePresenter(accountRepository);
    }

    /**
     * Password editing likewise takes only the AccountRepository.
     */
    @Provides
    EditProfilePasswordContract.Presenter provideEditProfilePasswordPresenter(AccountRepository accountRepository) {
        return new EditProfilePasswordPresenter(accountRepository);
    }

    /**
     * Phone editing is the other field editor that also receives preferences, again passed as
     * account then preference.
     */
    @Provides
    EditProfilePhoneContract.Presenter provideEditProfilePhonePresenter(
            AccountRepository accountRepository,
            PreferenceRepository preferenceRepository
    ) {
        return new EditProfilePhonePresenter(accountRepository, preferenceRepository);
    }

    /**
     * Zip code editing uses only the AccountRepository.
     */
    @Provides
    EditProfileZipCodeContract.Presenter provideEditProfileZipCodePresenter(AccountRepository accountRepository) {
        return new EditProfileZipCodePresenter(accountRepository);
    }

    /**
     * The subscription preferences presenter gets account and preference repositories, in that
     * order.
     */
    @Provides
    EditSubscriptionPreferencesContract.Presenter provideEditSubscriptionPreferencesPresenter(
            AccountRepository accountRepository,
            PreferenceRepository preferenceRepository) {
        return new EditSubscriptionPreferencesPresenter(accountRepository, preferenceRepository);
    }

    /**
     * The bag presenter receives six dependencies, ordered account, analytics, menu, order,
     * restaurant, reward. This order must match BagPresenter's constructor, because the call
     * passes them by position.
     */
    @Provides
    BagContract.Presenter provideBagPresenter(
            AccountRepository accountRepository,
            AnalyticsManager analyticsManager,
            MenuRepository menuRepository,
            OrderRepository orderRepository,
            RestaurantRepository restaurantRepository,
            RewardRepository rewardRepository) {
        return new BagPresenter(
                accountRepository,
                analyticsManager,
                menuRepository,
                orderRepository,
                restaurantRepository,
                rewardRepository
        );
    }

    /**
     * MainPresenter takes the restaurant repository first, then account, order, reward and menu.
     * Unlike MainActivityPresenter it receives no managers and no status, preference, wallet,
     * loyalty or announcement repositories.
     */
    @Provides
    MainContract.Presenter provideMainPresenter(
            RestaurantRepository restaurantRepository,
            AccountRepository accountRepository,
            OrderRepository orderRepository,
            RewardRepository rewardRepository,
            MenuRepository menuRepository) {
        return new MainPresenter(
                restaurantRepository,
                accountRepository,
                orderRepository,
                rewardRepository,
                menuRepository
        );
    }

    /**
     * Adding a reward uses only the RewardRepository.
     */
    @Provides
    AddRewardContract.Presenter provideAddRewardPresenter(RewardRepository rewardRepository) {
        return new AddRewardPresenter(rewardRepository);
    }

    /**
     * The rewards presenter takes order data before reward data, matching the constructor call.
     */
    @Provides
    RewardsContract.Presenter provideRewardsPresenter(OrderRepository orderRepository,
                                                      RewardRepository rewardRepository) {
        return new RewardsPresenter(orderRepository, rewardRepository);
    }

    /**
     * The favorites and recents presenters take identical dependency lists in identical order:
     * account, menu, order, session manager, status. A change to one constructor's signature needs
     * the same edit in only that provider, not both.
     */
    @Provides
    OrderHistoryFavoritesContract.Presenter provideOrderHistoryFavoritesPresenter(
            AccountRepository accountRepository,
            MenuRepository menuRepository,
            OrderRepository orderRepository,
            SessionManager sessionManager,
            StatusRepository statusRepository) {
        return new OrderHistoryFavoritesPresenter(
                accountRepository,
                menuRepository,
                orderRepository,
                sessionManager,
                statusRepository
        );
    }

    /**
     * Same five dependencies and order as the favorites provider above.
     */
    @Provides
    OrderHistoryRecentsContract.Presenter provideOrderHistoryRecentsPresenter(
            AccountRepository accountRepository,
            MenuRepository menuRepository,
            OrderRepository orderRepository,
            SessionManager sessionManager,
            StatusRepository statusRepository) {
        return new OrderHistoryRecentsPresenter(
                accountRepository,
                menuRepository,
                orderRepository,
                sessionManager,
                statusRepository
        );
    }

    /**
     * The pickup list needs account and restaurant repositories, in that order.
     */
    @Provides
    PickupListContract.Presenter providePickupListPresenter(
            AccountRepository accountRepository,
            RestaurantRepository restaurantRepository) {
        return new PickupListPresenter(accountRepository, restaurantRepository);
    }

    /**
     * Restaurant details take account, preference and restaurant repositories, passed positionally
     * in declaration order.
     */
    @Provides
    RestaurantDetailsContract.Presenter provideRestaurantDetailsPresenter(
            AccountRepository accountRepository,
            PreferenceRepository preferenceRepository,
            RestaurantRepository restaurantRepository
    ) {
        return new RestaurantDetailsPresenter(
                accountRepository,
                preferenceRepository,
                restaurantRepository
        );
    }

    /**
     * GetMealNamePresenter takes no dependencies, so this method has no parameters. It still
     * returns a fresh presenter on each injection.
     */
    @Provides
    GetMealNameContract.Presenter provideGetMealNamePresenter() {
        return new GetMealNamePresenter();
    }

    /**
     * Location preference selection from the bag uses only the AccountRepository.
     */
    @Provides
    GetLocationPreferenceContract.Presenter provideGetLocationPreferencePresenter(
            AccountRepository accountRepository) {
        return new GetLocationPreferencePresenter(accountRepository);
    }

    /**
     * The delivery presenter takes four dependencies, with the preference repository last both in
     * the parameters and in the constructor call.
     */
    @Provides
    DeliveryContract.Presenter provideDeliveryPresenter(
            AccountRepository accountRepository,
            OrderRepository orderRepository,
            RestaurantRepository restaurantRepository,
            PreferenceRepository preferenceRepository
    ) {
        return new DeliveryPresenter(
                accountRepository,
                orderRepository,
                restaurantRepository,
                preferenceRepository
        );
    }

    /**
     * The delivery comment screen relies only on account data.
     */
    @Provides
    DeliveryCommentContract.Presenter provideDeliveryCommentPresenter(AccountRepository accountRepository) {
        return new DeliveryCommentPresenter(accountRepository);
    }

    /**
     * The delivery list also relies only on account data.
     */
    @Provides
    DeliveryListContract.Presenter provideDeliveryListPresenter(AccountRepository accountRepository) {
        return new DeliveryListPresenter(accountRepository);
    }

    /**
     * Delivery details take restaurant and preference repositories but no AccountRepository.
     */
    @Provides
    DeliveryDetailsContract.Presenter provideDeliveryDetailsPresenter(
            RestaurantRepository restaurantRepository,
            PreferenceRepository preferenceRepository
    ) {
        return new DeliveryDetailsPresenter(restaurantRepository, preferenceRepository);
    }

    /**
     * The parameters declare statusRepository before preferenceRepository, but the constructor
     * call passes preferenceRepository, then sessionManager, then statusRepository. Dagger fills
     * parameters by type, so their declared order is free, while the call order must follow
     * CheckoutPagerPresenter's constructor. With nine dependencies, this is the largest checkout
     * provider.
     */
    @Provides
    CheckoutPagerContract.Presenter provideCheckoutPagerPresenter(
            AccountRepository accountRepository,
            AnalyticsManager analyticsManager,
            OrderRepository orderRepository,
            StatusRepository statusRepository,
            PreferenceRepository preferenceRepository,
            SessionManager sessionManager,
            MenuRepository menuRepository,
            RestaurantRepository restaurantRepository,
            WalletRepository walletRepository
    ) {
        return new CheckoutPagerPresenter(
                accountRepository,
                analyticsManager,
                orderRepository,
                preferenceRepository,
                sessionManager,
                statusRepository,
                menuRepository,
                restaurantRepository,
                walletRepository
        );
    }

    /**
     * The menu presenter needs only announcements.
     */
    @Provides
    MenuContract.Presenter provideMenuPresenter(AnnouncementRepository announcementRepository) {
        return new MenuPresenter(announcementRepository);
    }

    /**
     * The announcement presenter shares its single dependency type with the menu presenter.
     */
    @Provides
    AnnouncementContract.Presenter provideAnnouncementPresenter(AnnouncementRepository announcementRepository) {
        return new AnnouncementPresenter(announcementRepository);
    }

    /**
     * Dagger keys this binding by the LoyaltyUnEnrollmentContract.Presenter return type, not by
     * the method name. The name therefore has no effect on which presenter is injected.
     */
    @Provides
    LoyaltyUnEnrollmentContract.Presenter provideLeaveRewardsPresenter(
            PreferenceRepository preferenceRepository
    ) {
        return new LoyaltyUnEnrollmentPresenter(preferenceRepository);
    }

    /**
     * The main menu presenter reads only the PreferenceRepository.
     */
    @Provides
    MainMenuContract.Presenter provideMainMenuPresenter(PreferenceRepository preferenceRepository) {
        return new MainMenuPresenter(preferenceRepository);
    }

    /**
     * The retro credit activity presenter takes the loyalty repository and then the
     * AnalyticsManager.
     */
    @Provides
    RetroCreditActivityContract.Presenter provideRetroCreditActivityPresenter(
            LoyaltyRepository loyaltyRepository,
            AnalyticsManager analyticsManager
    ) {
        return new RetroCreditActivityPresenter(loyaltyRepository, analyticsManager);
    }

    /**
     * The retro credit restaurant presenter depends only on restaurant data.
     */
    @Provides
    RetroCreditRestaurantContract.Presenter provideRetroCreditRestaurantPresenter(
            RestaurantRepository restaurantRepository
    ) {
        return new RetroCreditRestaurantPresenter(restaurantRepository);
    }

}
