/*
 * Dagger component interface from which the generated component builds the app's object graph out
 * of the five listed modules. It offers two kinds of entry point: provision methods that hand back
 * one scoped manager or repository, and overloaded inject methods that fill the injectable members
 * of an instance passed in. Because the component is @Singleton, each @Singleton binding, such as
 * every manager and repository from ManagerModule, is created once per component instance and then
 * shared by every object injected through that same instance. Every provider in ManagerModule
 * takes the Application from AppModule, so the component must be built with an AppModule holding
 * the Application.
 */
package com.bellavia.ordering.di;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.repository.AccountRepository;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.service.ChipotleFirebaseMessagingService;
import com.bellavia.ordering.ui.adapter.BaseOrderHistoryAdapter;
import com.bellavia.ordering.ui.adapter.PCMAdapter;
import com.bellavia.ordering.ui.adapter.PaymentCardAdapter;
import com.bellavia.ordering.ui.adapter.PickupOrderAdAdapter;
import com.bellavia.ordering.ui.adapter.RewardsAdapter;
import com.bellavia.ordering.ui.adapter.UpsellMealAdapter;
import com.bellavia.ordering.ui.feature.account.AccountFragment;
import com.bellavia.ordering.ui.feature.account.ProfileInfoFragment;
import com.bellavia.ordering.ui.feature.account.bonus.BonusesActivity;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNameFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhoneFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodeFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditSubscriptionPreferencesFragment;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferencesFragment;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentFragment;
import com.bellavia.ordering.ui.feature.account.password.ForgotPasswordFragment;
import com.bellavia.ordering.ui.feature.account.password.ResetPasswordFragment;
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryActivity;
import com.bellavia.ordering.ui.feature.account.preferences.PreferencesFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivity;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditConfirmationFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditDateFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditIntroFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditReceiptNumberFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditRestaurantFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditTotalFragment;
import com.bellavia.ordering.ui.feature.announcement.AnnouncementFragment;
import com.bellavia.ordering.ui.feature.bag.BagFragment;
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferenceFragment;
import com.bellavia.ordering.ui.feature.checkout.CheckoutActivity;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryFragment;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupFragment;
import com.bellavia.ordering.ui.feature.epops.EpopActivity;
import com.bellavia.ordering.ui.feature.error.AppDeprecatedActivity;
import com.bellavia.ordering.ui.feature.error.AppDisabledActivity;
import com.bellavia.ordering.ui.feature.error.ErrorActivity;
import com.bellavia.ordering.ui.feature.error.ErrorNotConnectedActivity;
import com.bellavia.ordering.ui.feature.error.RestaurantMenuUnavailableActivity;
import com.bellavia.ordering.ui.feature.explainer.CelebrateExplainerFragment;
import com.bellavia.ordering.ui.feature.explainer.FAQExplainerFragment;
import com.bellavia.ordering.ui.feature.feedback.FeedbackHelper;
import com.bellavia.ordering.ui.feature.home.MainActivity;
import com.bellavia.ordering.ui.feature.home.MainFragment;
import com.bellavia.ordering.ui.feature.home.MainMenuFragment;
import com.bellavia.ordering.ui.feature.login.LoginFragment;
import com.bellavia.ordering.ui.feature.menu.GetMealNameFragment;
import com.bellavia.ordering.ui.feature.menu.MenuCategoriesFragment;
import com.bellavia.ordering.ui.feature.menu.MenuFragment;
import com.bellavia.ordering.ui.feature.menu.MenuSubCategoriesFragment;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderActivity;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderItemsFragment;
import com.bellavia.ordering.ui.feature.menu.pcm.PCMFragment;
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesFragment;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsFragment;
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusActivity;
import com.bellavia.ordering.ui.feature.push.DeepLinkRoutingActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryCommentFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryUnAvailableFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsFragment;
import com.bellavia.ordering.ui.feature.rewards.AddRewardFragment;
import com.bellavia.ordering.ui.feature.rewards.RewardsFragment;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.GiftQRCodeActivity;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardQRCodeActivity;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpFragment;
import com.bellavia.ordering.ui.feature.wallet.AddCardActivity;
import com.bellavia.ordering.ui.feature.wallet.AddGiftCardActivity;
import com.bellavia.ordering.ui.feature.wallet.CreditCardsFragment;
import com.bellavia.ordering.ui.feature.wallet.GiftCardsFragment;
import com.bellavia.ordering.ui.feature.wallet.WalletActivity;
import com.bellavia.ordering.util.HapticUtil;
import com.google.android.gms.wallet.fragment.WalletFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, ManagerModule.class, PresenterModule.class, ViewModelFactoryModule.class, ViewModelModule.class})
public interface ManagerComponent {

    // Provision method that returns the scoped AnalyticsManager without an injection target. Its
    // provider needs AccountManager, so the first call also builds AccountManager and, through it,
    // OrderManager, RewardManager, SessionManager, ServiceManager, ConfigurationManager and
    // PersistenceManager.
    AnalyticsManager getAnalyticsManager();

    // Returns the shared MenuRepository; the first call builds MenuManager, RestaurantManager and
    // OrderManager, plus their own dependencies, if no earlier request has done so.
    MenuRepository getMenuRepository();
    // Returns the same AccountRepository instance on every call to one component, so it is the
    // very object any class injected with AccountRepository through this component holds.
    AccountRepository getAccountRepository();

    // Members-injection methods: each fills the @Inject fields and methods of the argument from
    // this component's bindings. The overload is picked at compile time from the argument's static
    // type, not its runtime class.
    void inject(BaseApplication baseApplication);
    // Dagger injects only the members of the declared parameter type and its supertypes, so a
    // subclass passed here gets BaseOrderHistoryAdapter's members filled, while @Inject members
    // declared by the subclass itself stay unset unless it has its own overload.
    void inject(BaseOrderHistoryAdapter baseOrderHistoryAdapter);
    // As with every target here, injected fields stay null until code calls the matching overload
    // on that instance, so an adapter used before that call sees no dependencies.
    void inject(PCMAdapter pcmAdapter);
    void inject(PaymentCardAdapter paymentCardAdapter);
    void inject(PickupOrderAdAdapter pickupOrderAdAdapter);
    void inject(RewardsAdapter rewardsAdapter);
    void inject(UpsellMealAdapter upsellMealAdapter);
    // Fragments and activities below receive the same singleton managers as the adapters above, so
    // any state a shared manager holds is seen by all of them.
    void inject(AccountFragment accountFragment);
    void inject(ProfileInfoFragment profileInfoFragment);
    void inject(BonusesActivity bonusesActivity);
    void inject(EditProfileBirthdayFragment editProfileBirthdayFragment);
    void inject(EditProfileEmailFragment editProfileEmailFragment);
    void inject(EditProfileNameFragment editProfileNameFragment);
    void inject(EditProfilePasswordFragment editProfilePasswordFragment);
    void inject(EditProfilePhoneFragment editProfilePhoneFragment);
    void inject(EditProfileZipCodeFragment editProfileZipCodeFragment);
    void inject(EditSubscriptionPreferencesFragment editSubscriptionPreferencesFragment);
    void inject(LocationPreferencesFragment locationPreferencesFragment);
    void inject(LoyaltyUnEnrollmentFragment loyaltyUnenrollmentFragment);
    void inject(ForgotPasswordFragment forgotPasswordFragment);
    void inject(ResetPasswordFragment resetPasswordFragment);
    void inject(PointsHistoryActivity pointsHistoryActivity);
    void inject(PreferencesFragment preferencesFragment);
    // The RetroCredit activity and its six fragments each have their own overload because
    // injecting an activity does not reach its fragments' members; each fragment has to be passed
    // in separately.
    void inject(RetroCreditActivity retroCreditActivity);
    void inject(RetroCreditConfirmationFragment retroCreditConfirmationFragment);
    void inject(RetroCreditDateFragment retroCreditDateFragment);
    void inject(RetroCreditIntroFragment retroCreditIntroFragment);
    void inject(RetroCreditReceiptNumberFragment retroCreditReceiptNumberFragment);
    void inject(RetroCreditRestaurantFragment retroCreditRestaurantFragment);
    void inject(RetroCreditTotalFragment retroCreditTotalFragment);
    void inject(AnnouncementFragment announcementFragment);
    void inject(BagFragment bagFragment);
    void inject(GetLocationPreferenceFragment getLocationPreferenceFragment);
    // The checkout activity and its two fragments are injected independently; calling one overload
    // leaves the others untouched, and calling it again just reassigns the fields with the same
    // singleton instances.
    void inject(CheckoutActivity checkoutActivity);
    void inject(CheckoutDeliveryFragment checkoutDeliveryFragment);
    void inject(CheckoutPickupFragment checkoutPickupFragment);
    void inject(EpopActivity epopActivity);
    void inject(AppDeprecatedActivity appDeprecatedActivity);
    void inject(AppDisabledActivity appDisabledActivity);
    void inject(ErrorActivity errorActivity);
    void inject(ErrorNotConnectedActivity errorNotConnectedActivity);
    void inject(RestaurantMenuUnavailableActivity menuUnavailableActivity);
    void inject(CelebrateExplainerFragment celebrateExplainerFragment);
    void inject(FAQExplainerFragment faqExplainerFragment);
    void inject(FeedbackHelper feedbackHelper);
    void inject(MainActivity mainActivity);
    void inject(MainFragment mainFragment);
    void inject(MainMenuFragment mainMenuFragment);
    void inject(LoginFragment loginFragment);
    void inject(GetMealNameFragment addMealNameFragment);
    void inject(MenuCategoriesFragment menuCategoriesFragment);
    void inject(MenuFragment menuFragment);
    void inject(MenuSubCategoriesFragment menuSubCategoriesFragment);
    void inject(MealBuilderActivity mealBuilderActivity);
    void inject(MealBuilderItemsFragment mealBuilderItemsFragment);
    void inject(PCMFragment pcmFragment);
    void inject(OrderHistoryFavoritesFragment orderHistoryFavoritesFragment);
    void inject(OrderHistoryRecentsFragment orderHistoryRecentsFragment);
    void inject(OrderStatusActivity orderStatusActivity);
    // Activities can be started by the system without MainActivity having run first, so injection
    // here cannot rely on MainActivity's own inject call having happened.
    void inject(DeepLinkRoutingActivity deepLinkRoutingActivity);
    void inject(RestaurantSearchActivity restaurantSearchActivity);
    void inject(DeliveryCommentFragment deliveryCommentFragment);
    void inject(DeliveryDetailsFragment deliveryDetailsFragment);
    void inject(DeliveryFragment deliveryFragment);
    void inject(DeliveryListFragment deliveryListFragment);
    void inject(DeliveryUnAvailableFragment deliveryUnavailableFragment);
    void inject(PickupListFragment pickupListFragment);
    void inject(RestaurantDetailsFragment pickupDetailsFragment);
    void inject(AddRewardFragment addRewardFragment);
    void inject(RewardsFragment rewardsFragment);
    void inject(GiftQRCodeActivity giftQRCodeActivity);
    void inject(RewardQRCodeActivity rewardQRCodeActivity);
    void inject(RewardsScanActivity rewardsScanActivity);
    void inject(SignUpActivity signUpActivity);
    void inject(SignUpFragment signUpFragment);
    void inject(AddCardActivity addCardActivity);
    void inject(AddGiftCardActivity addGiftCardActivity);
    void inject(CreditCardsFragment creditCardsFragment);
    void inject(GiftCardsFragment giftCardsFragment);
    void inject(WalletActivity walletActivity);
    // Framework-created classes such as activities and this service class are never constructed by
    // Dagger, so this component fills their members only through these overloads.
    void inject(ChipotleFirebaseMessagingService chipotleFirebaseMessagingService);
    void inject(HapticUtil hapticUtil);
    // The parameter type is the Google Play services WalletFragment imported from
    // com.google.android.gms.wallet.fragment, so Dagger injects only the members that type
    // declares for injection.
    void inject(WalletFragment walletFragment);
}
