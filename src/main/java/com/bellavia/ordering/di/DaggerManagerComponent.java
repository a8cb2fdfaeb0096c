/*
 * Builds and holds the app's object graph with Dagger. Builder gathers three modules, the
 * constructor keeps the presenter module, and initialize turns the app and manager modules into
 * providers. Managers and repositories sit behind DoubleCheck providers, so each is created on its
 * first get() and then shared by every screen this component serves. View model providers are not
 * wrapped, so they build a new instance on each request. Each inject(...) override hands off to a
 * private injectX helper, which pushes singletons, a new ViewModelFactory or a freshly built
 * presenter into the target through its MembersInjector. The private constructor runs initialize
 * before the component is returned, so no inject or getter can run against unset providers.
 */
package com.bellavia.ordering.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.BaseApplication_MembersInjector;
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
import com.bellavia.ordering.service.ChipotleFirebaseMessagingService;
import com.bellavia.ordering.ui.adapter.BaseOrderHistoryAdapter;
import com.bellavia.ordering.ui.adapter.BaseOrderHistoryAdapter_MembersInjector;
import com.bellavia.ordering.ui.adapter.PCMAdapter;
import com.bellavia.ordering.ui.adapter.PaymentCardAdapter;
import com.bellavia.ordering.ui.adapter.PaymentCardAdapter_MembersInjector;
import com.bellavia.ordering.ui.adapter.PickupOrderAdAdapter;
import com.bellavia.ordering.ui.adapter.PickupOrderAdAdapter_MembersInjector;
import com.bellavia.ordering.ui.adapter.RewardsAdapter;
import com.bellavia.ordering.ui.adapter.UpsellMealAdapter;
import com.bellavia.ordering.ui.feature.account.AccountContract;
import com.bellavia.ordering.ui.feature.account.AccountFragment;
import com.bellavia.ordering.ui.feature.account.AccountFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.ProfileInfoContract;
import com.bellavia.ordering.ui.feature.account.ProfileInfoFragment;
import com.bellavia.ordering.ui.feature.account.ProfileInfoFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.bonus.BonusesActivity;
import com.bellavia.ordering.ui.feature.account.bonus.BonusesActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.account.bonus.BonusesViewModel;
import com.bellavia.ordering.ui.feature.account.bonus.BonusesViewModel_Factory;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileBirthdayFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileEmailFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNameContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNameFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileNameFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePasswordFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhoneContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhoneFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfilePhoneFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodeContract;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodeFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditProfileZipCodeFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.edit.EditSubscriptionPreferencesContract;
import com.bellavia.ordering.ui.feature.account.edit.EditSubscriptionPreferencesFragment;
import com.bellavia.ordering.ui.feature.account.edit.EditSubscriptionPreferencesFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferenceContract;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferencesFragment;
import com.bellavia.ordering.ui.feature.account.location.LocationPreferencesFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentContract;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentFragment;
import com.bellavia.ordering.ui.feature.account.loyaltyunenrollment.LoyaltyUnEnrollmentFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.password.ForgotPasswordFragment;
import com.bellavia.ordering.ui.feature.account.password.ForgotPasswordFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.password.ForgotPasswordViewModel;
import com.bellavia.ordering.ui.feature.account.password.ForgotPasswordViewModel_Factory;
import com.bellavia.ordering.ui.feature.account.password.ResetPasswordFragment;
import com.bellavia.ordering.ui.feature.account.password.ResetPasswordFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.password.ResetPasswordViewModel;
import com.bellavia.ordering.ui.feature.account.password.ResetPasswordViewModel_Factory;
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryActivity;
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryViewModel;
import com.bellavia.ordering.ui.feature.account.pointshistory.PointsHistoryViewModel_Factory;
import com.bellavia.ordering.ui.feature.account.preferences.PreferencesFragment;
import com.bellavia.ordering.ui.feature.account.preferences.PreferencesFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.preferences.PreferencesViewModel;
import com.bellavia.ordering.ui.feature.account.preferences.PreferencesViewModel_Factory;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivity;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivityContract;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditConfirmationFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditDateFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditIntroFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditReceiptNumberFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditRestaurantContract;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditRestaurantFragment;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditRestaurantFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.account.retrocredit.RetroCreditTotalFragment;
import com.bellavia.ordering.ui.feature.announcement.AnnouncementContract;
import com.bellavia.ordering.ui.feature.announcement.AnnouncementFragment;
import com.bellavia.ordering.ui.feature.announcement.AnnouncementFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.bag.BagContract;
import com.bellavia.ordering.ui.feature.bag.BagFragment;
import com.bellavia.ordering.ui.feature.bag.BagFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferenceContract;
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferenceFragment;
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferenceFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.checkout.CheckoutActivity;
import com.bellavia.ordering.ui.feature.checkout.CheckoutActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryContract;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryFragment;
import com.bellavia.ordering.ui.feature.checkout.CheckoutDeliveryFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPagerContract;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupContract;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupFragment;
import com.bellavia.ordering.ui.feature.checkout.CheckoutPickupFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.checkout.base.BaseCheckoutFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.epops.EpopActivity;
import com.bellavia.ordering.ui.feature.epops.EpopActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.error.AppDeprecatedActivity;
import com.bellavia.ordering.ui.feature.error.AppDisabledActivity;
import com.bellavia.ordering.ui.feature.error.AppDisabledActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.error.AppDisabledViewModel;
import com.bellavia.ordering.ui.feature.error.AppDisabledViewModel_Factory;
import com.bellavia.ordering.ui.feature.error.ErrorActivity;
import com.bellavia.ordering.ui.feature.error.ErrorActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.error.ErrorNotConnectedActivity;
import com.bellavia.ordering.ui.feature.error.ErrorNotConnectedActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.error.ErrorNotConnectedViewModel;
import com.bellavia.ordering.ui.feature.error.ErrorNotConnectedViewModel_Factory;
import com.bellavia.ordering.ui.feature.error.ErrorViewModel;
import com.bellavia.ordering.ui.feature.error.ErrorViewModel_Factory;
import com.bellavia.ordering.ui.feature.error.RestaurantMenuUnavailableActivity;
import com.bellavia.ordering.ui.feature.error.RestaurantMenuUnavailableActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.error.RestaurantMenuUnavailableViewModel;
import com.bellavia.ordering.ui.feature.error.RestaurantMenuUnavailableViewModel_Factory;
import com.bellavia.ordering.ui.feature.explainer.CelebrateExplainerFragment;
import com.bellavia.ordering.ui.feature.explainer.CelebrateExplainerFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.explainer.CelebrateExplainerViewModel;
import com.bellavia.ordering.ui.feature.explainer.CelebrateExplainerViewModel_Factory;
import com.bellavia.ordering.ui.feature.explainer.FAQExplainerFragment;
import com.bellavia.ordering.ui.feature.explainer.FAQExplainerFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.explainer.FAQExplainerViewModel;
import com.bellavia.ordering.ui.feature.explainer.FAQExplainerViewModel_Factory;
import com.bellavia.ordering.ui.feature.feedback.FeedbackHelper;
import com.bellavia.ordering.ui.feature.feedback.FeedbackHelperViewModel;
import com.bellavia.ordering.ui.feature.feedback.FeedbackHelperViewModel_Factory;
import com.bellavia.ordering.ui.feature.feedback.FeedbackHelper_MembersInjector;
import com.bellavia.ordering.ui.feature.home.MainActivity;
import com.bellavia.ordering.ui.feature.home.MainActivityContract;
import com.bellavia.ordering.ui.feature.home.MainActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.home.MainContract;
import com.bellavia.ordering.ui.feature.home.MainFragment;
import com.bellavia.ordering.ui.feature.home.MainFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.home.MainMenuContract;
import com.bellavia.ordering.ui.feature.home.MainMenuFragment;
import com.bellavia.ordering.ui.feature.home.MainMenuFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.login.LoginFragment;
import com.bellavia.ordering.ui.feature.login.LoginFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.login.LoginViewModel;
import com.bellavia.ordering.ui.feature.login.LoginViewModel_Factory;
import com.bellavia.ordering.ui.feature.menu.GetMealNameFragment;
import com.bellavia.ordering.ui.feature.menu.GetMealNameFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.menu.MenuCategoriesFragment;
import com.bellavia.ordering.ui.feature.menu.MenuCategoriesFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.menu.MenuCategoriesViewModel;
import com.bellavia.ordering.ui.feature.menu.MenuCategoriesViewModel_Factory;
import com.bellavia.ordering.ui.feature.menu.MenuContract;
import com.bellavia.ordering.ui.feature.menu.MenuFragment;
import com.bellavia.ordering.ui.feature.menu.MenuFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.menu.MenuSubCategoriesFragment;
import com.bellavia.ordering.ui.feature.menu.MenuSubCategoriesFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.menu.MenuSubCategoriesViewModel;
import com.bellavia.ordering.ui.feature.menu.MenuSubCategoriesViewModel_Factory;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderActivity;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderItemsFragment;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderItemsFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderItemsViewModel;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderItemsViewModel_Factory;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderViewModel;
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderViewModel_Factory;
import com.bellavia.ordering.ui.feature.menu.pcm.PCMFragment;
import com.bellavia.ordering.ui.feature.menu.pcm.PCMFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.menu.pcm.PCMViewModel;
import com.bellavia.ordering.ui.feature.menu.pcm.PCMViewModel_Factory;
import com.bellavia.ordering.ui.feature.orderhistory.BaseOrderHistoryFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesContract;
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesFragment;
import com.bellavia.ordering.ui.feature.orderhistory.favorite.OrderHistoryFavoritesFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsContract;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsFragment;
import com.bellavia.ordering.ui.feature.orderhistory.recent.OrderHistoryRecentsFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusActivity;
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusViewModel;
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusViewModel_Factory;
import com.bellavia.ordering.ui.feature.push.DeepLinkRoutingActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryCommentContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryCommentFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryCommentFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryDetailsFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListContract;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryListFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryUnAvailableFragment;
import com.bellavia.ordering.ui.feature.restaurant.delivery.DeliveryUnAvailableFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListContract;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.PickupListFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsContract;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.pickup.RestaurantDetailsFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.rewards.AddRewardContract;
import com.bellavia.ordering.ui.feature.rewards.AddRewardFragment;
import com.bellavia.ordering.ui.feature.rewards.AddRewardFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.rewards.RewardsContract;
import com.bellavia.ordering.ui.feature.rewards.RewardsFragment;
import com.bellavia.ordering.ui.feature.rewards.RewardsFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.GiftQRCodeActivity;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardQRCodeActivity;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardQRCodeActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsQRCodeViewModel;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsQRCodeViewModel_Factory;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanViewModel;
import com.bellavia.ordering.ui.feature.rewards.scanrewards.RewardsScanViewModel_Factory;
import com.bellavia.ordering.ui.feature.signup.SignUpActivity;
import com.bellavia.ordering.ui.feature.signup.SignUpFragment;
import com.bellavia.ordering.ui.feature.signup.SignUpFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.signup.SignUpViewModel;
import com.bellavia.ordering.ui.feature.signup.SignUpViewModel_Factory;
import com.bellavia.ordering.ui.feature.wallet.AddCardActivity;
import com.bellavia.ordering.ui.feature.wallet.AddCardActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.wallet.AddCardViewModel;
import com.bellavia.ordering.ui.feature.wallet.AddCardViewModel_Factory;
import com.bellavia.ordering.ui.feature.wallet.AddGiftCardActivity;
import com.bellavia.ordering.ui.feature.wallet.AddGiftCardActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.wallet.AddGiftCardViewModel;
import com.bellavia.ordering.ui.feature.wallet.AddGiftCardViewModel_Factory;
import com.bellavia.ordering.ui.feature.wallet.CreditCardsFragment;
import com.bellavia.ordering.ui.feature.wallet.CreditCardsFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.wallet.CreditCardsViewModel;
import com.bellavia.ordering.ui.feature.wallet.CreditCardsViewModel_Factory;
import com.bellavia.ordering.ui.feature.wallet.GiftCardViewModel;
import com.bellavia.ordering.ui.feature.wallet.GiftCardViewModel_Factory;
import com.bellavia.ordering.ui.feature.wallet.GiftCardsFragment;
import com.bellavia.ordering.ui.feature.wallet.GiftCardsFragment_MembersInjector;
import com.bellavia.ordering.ui.feature.wallet.WalletActivity;
import com.bellavia.ordering.ui.feature.wallet.WalletActivity_MembersInjector;
import com.bellavia.ordering.ui.feature.wallet.WalletViewModel;
import com.bellavia.ordering.ui.feature.wallet.WalletViewModel_Factory;
import com.bellavia.ordering.util.HapticUtil;
import com.bellavia.ordering.util.HapticUtil_MembersInjector;
import com.google.android.gms.wallet.fragment.WalletFragment;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build() or create(), since the constructor is private. Each
 * field holds one provider per binding, so repeated lookups through one component reuse the same
 * scoped instances for as long as that component lives; a second component has its own separate
 * set.
 */
public final class DaggerManagerComponent implements ManagerComponent {
  /**
   * Scoped provider of the configuration manager, built from the application and the persistence
   * manager. It is read directly only when BaseApplication is injected; elsewhere it reaches code
   * through the service and account managers that depend on it.
   */
  private Provider<ConfigurationManager> provideConfigurationManagerProvider;

  /**
   * Scoped. Its factory takes the order manager placeholder, so this field can only be assigned
   * after provideOrderManagerProvider holds a DelegateFactory.
   */
  private Provider<AccountManager> provideAccountManagerProvider;

  /**
   * Scoped, and the repository most widely shared here: most view model factories and presenter
   * getters take it, and getAccountRepository() exposes it to callers outside the component.
   */
  private Provider<AccountRepository> provideAccountRepositoryProvider;

  /**
   * Like every view model provider field in this class, this is not wrapped in DoubleCheck and is
   * read only when the map behind ViewModelFactory is built, so each request through that map
   * creates a new view model.
   */
  private Provider<FAQExplainerViewModel> fAQExplainerViewModelProvider;

  private Provider<CelebrateExplainerViewModel> celebrateExplainerViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<ErrorViewModel> errorViewModelProvider;

  private Provider<ErrorNotConnectedViewModel> errorNotConnectedViewModelProvider;

  /**
   * Scoped. It combines the account manager, the order manager and the reward manager, and feeds
   * the error, not-connected, app-disabled, rewards-scan and menu-unavailable view models as well
   * as several presenters.
   */
  private Provider<RewardRepository> provideRewardRepositoryProvider;

  private Provider<PreferencesViewModel> preferencesViewModelProvider;

  /**
   * Scoped wrapper over the loyalty manager. The bonuses, points-history and order-status view
   * models read it, and so do the main activity, account and retro-credit presenters.
   */
  private Provider<LoyaltyRepository> provideLoyaltyRepositoryProvider;

  private Provider<BonusesViewModel> bonusesViewModelProvider;

  private Provider<FeedbackHelperViewModel> feedbackHelperViewModelProvider;

  private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

  private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

  /**
   * Scoped wrapper over the status manager. The app-disabled view model reads it, and so do the
   * main activity, checkout pager and both order-history presenters.
   */
  private Provider<StatusRepository> provideStatusRepositoryProvider;

  private Provider<AppDisabledViewModel> appDisabledViewModelProvider;

  private Provider<RewardsScanViewModel> rewardsScanViewModelProvider;

  private Provider<RewardsQRCodeViewModel> rewardsQRCodeViewModelProvider;

  /**
   * Scoped. It is built from the menu, restaurant and order managers, so its first get() also
   * resolves both DelegateFactory placeholders.
   */
  private Provider<MenuRepository> provideMenuRepositoryProvider;

  private Provider<PCMViewModel> pCMViewModelProvider;

  private Provider<PointsHistoryViewModel> pointsHistoryViewModelProvider;

  private Provider<GiftCardViewModel> giftCardViewModelProvider;

  private Provider<AddGiftCardViewModel> addGiftCardViewModelProvider;

  private Provider<AddCardViewModel> addCardViewModelProvider;

  /**
   * Scoped. No view model takes it; only the main activity, menu and announcement presenters read
   * it at injection time.
   */
  private Provider<AnnouncementRepository> provideAnnouncementRepositoryProvider;

  /**
   * Scoped. It is built from the account, order, restaurant, loyalty and persistence managers,
   * which makes it one of the heaviest repositories to create on first use.
   */
  private Provider<OrderRepository> provideOrderRepositoryProvider;

  private Provider<OrderStatusViewModel> orderStatusViewModelProvider;

  private Provider<MenuCategoriesViewModel> menuCategoriesViewModelProvider;

  private Provider<MealBuilderViewModel> mealBuilderViewModelProvider;

  private Provider<MenuSubCategoriesViewModel> menuSubCategoriesViewModelProvider;

  private Provider<MealBuilderItemsViewModel> mealBuilderItemsViewModelProvider;

  /**
   * Unscoped like the other view model providers; its entry in the map is keyed by
   * RestaurantMenuUnavailableViewModel.class.
   */
  private Provider<RestaurantMenuUnavailableViewModel> restaurantMenuUnavailableViewModelProvider;

  /**
   * Scoped; only the wallet repository takes it.
   */
  private Provider<WalletManager> provideWalletManagerProvider;

  /**
   * Scoped. The wallet repository feeds the wallet, gift-card, add-card, rewards-scan and QR-code
   * view models as well as the checkout presenters.
   */
  private Provider<WalletRepository> provideWalletRepositoryProvider;

  private Provider<WalletViewModel> walletViewModelProvider;

  /**
   * Built from the application alone; only the marketing repository depends on it.
   */
  private Provider<MarketingManager> provideMarketingManagerProvider;

  private Provider<MarketingRepository> provideMarketingRepositoryProvider;

  private Provider<SignUpViewModel> signUpViewModelProvider;

  /**
   * Scoped. Besides feeding the preference repository, it is injected directly into
   * EditProfilePhoneFragment.
   */
  private Provider<PreferenceManager> providePreferenceManagerProvider;

  private Provider<LoyaltyManager> provideLoyaltyManagerProvider;

  private Provider<OrderManager> provideOrderManagerProvider;

  private Provider<RestaurantRepository> provideRestaurantRepositoryProvider;

  /**
   * Assigned a DelegateFactory in initialize, not a DoubleCheck, so it can be handed to the order
   * manager's factory before the real restaurant manager provider exists.
   */
  private Provider<RestaurantManager> provideRestaurantManagerProvider;

  /**
   * Scoped, so every activity, fragment and adapter that receives an analytics manager shares one
   * instance. It depends on the account manager, so its first get() also builds the account, order
   * and restaurant managers.
   */
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  private Provider<PreferenceRepository> providePreferenceRepositoryProvider;

  /**
   * Holds the RewardManager made by the promotion-manager factory; the account manager and the
   * reward repository take it under this name.
   */
  private Provider<RewardManager> providePromotionManagerProvider;

  /**
   * The second binding created in initialize, right after the application, because configuration,
   * service-backed managers, session, menu and others take it as a dependency.
   */
  private Provider<PersistenceManager> providePersistenceManagerProvider;

  /**
   * Scoped. It depends on the configuration manager, and most managers below take it, so it has to
   * be assigned before any of them.
   */
  private Provider<ServiceManager> provideServiceManagerProvider;

  /**
   * Scoped. It is taken by the account, order, restaurant and menu managers, by several view
   * models and presenters, and by BaseApplication directly.
   */
  private Provider<SessionManager> provideSessionManagerProvider;

  /**
   * Scoped. It depends only on the application and the service manager; the restaurant repository
   * and the status repository read it.
   */
  private Provider<StatusManager> provideStatusManagerProvider;

  /**
   * Scoped. BaseApplication, the preferences view model and the announcement repository read it
   * directly.
   */
  private Provider<AnnouncementManager> provideAnnouncementManagerProvider;

  /**
   * Scoped. It is built from persistence, service and session managers, in that argument order,
   * unlike the service-then-persistence order used by most other managers.
   */
  private Provider<MenuManager> provideMenuManagerProvider;

  /**
   * Root of the graph: every manager and repository factory receives this provider as its second
   * argument, so it is assigned first in initialize.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Kept because presenters are built at injection time by calling the module's factory methods
   * with it, unlike the app and manager modules, which are used once inside initialize and then
   * held only by the factories.
   */
  private final PresenterModule presenterModule;

  /**
   * Private so construction goes through Builder, which has already replaced any missing module
   * with a default instance, so none of the three parameters is null here.
   */
  private DaggerManagerComponent(
      AppModule appModuleParam,
      ManagerModule managerModuleParam,
      PresenterModule presenterModuleParam) {
    // Stored before initialize runs. initialize itself works from its parameter, but every
    // getPresenterN and the GetMealNameFragment injection read this field later.
    this.presenterModule = presenterModuleParam;
    // Builds all providers without creating any manager, repository or view model, because
    // DoubleCheck, DelegateFactory and the view model factories only store providers until get()
    // is called.
    initialize(appModuleParam, managerModuleParam, presenterModuleParam);
  }

  /**
   * Entry point when a caller wants to pass its own AppModule, ManagerModule or PresenterModule;
   * modules left unset get default instances in build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing set, so all three modules come from their no-argument
   * constructors.
   */
  public static ManagerComponent create() {
    return new Builder().build();
  }

  /**
   * Assigns providers in dependency order: a provider must exist before it is passed to a factory
   * that depends on it, and the two DelegateFactory placeholders cover the manager cycle. Moving a
   * statement above the assignment of a provider it uses would hand a null to that factory. No
   * get() is called here, so nothing is built yet.
   */
  private void initialize(
      final AppModule appModuleParam,
      final ManagerModule managerModuleParam,
      final PresenterModule presenterModuleParam) {
    // DoubleCheck caches the first get() result under a lock, so every later lookup on this
    // component returns the same Application, even from several threads.
    providesApplicationProvider =
        DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
    // Depends only on the application, so it can be assigned right after it; configuration,
    // session, menu and many other managers take it.
    this.providePersistenceManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidePersistenceManagerFactory.create(
                managerModuleParam, providesApplicationProvider));
    // First get() here resolves the application and then the persistence manager before building
    // the configuration manager.
    this.provideConfigurationManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideConfigurationManagerFactory.create(
                managerModuleParam, providesApplicationProvider, providePersistenceManagerProvider));
    // Example chain: the first get() on the service manager triggers the configuration manager,
    // which triggers the persistence manager, which triggers the application; each is cached on
    // its way back up.
    this.provideServiceManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideServiceManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideConfigurationManagerProvider));
    // Order, account and restaurant managers depend on each other, so delegates break the cycle.
    this.provideOrderManagerProvider = new DelegateFactory<>();
    // Builds a RewardManager from the application, service and persistence managers; it has no
    // link to the order, account or restaurant cycle, so it can be a plain scoped provider.
    this.providePromotionManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidePromotionManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider));
    // Assigned before the account manager because the account manager's factory takes it.
    this.provideSessionManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideSessionManagerFactory.create(
                managerModuleParam, providesApplicationProvider, providePersistenceManagerProvider));
    // Receives the order manager placeholder rather than a real provider. This works because the
    // factory only stores the provider; the delegate is filled in a few statements later, before
    // initialize returns.
    this.provideAccountManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAccountManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider,
                provideConfigurationManagerProvider,
                provideOrderManagerProvider,
                providePromotionManagerProvider,
                provideSessionManagerProvider));
    // Second placeholder: the order manager needs a restaurant manager provider and the restaurant
    // manager needs the order manager, so one of them must exist as a delegate before either real
    // provider is built.
    this.provideRestaurantManagerProvider = new DelegateFactory<>();
    // Fills the order manager placeholder with the scoped provider. DelegateFactory throws
    // IllegalStateException if setDelegate is called a second time on the same instance, or if
    // get() runs before a delegate is set.
    DelegateFactory.setDelegate(
        provideOrderManagerProvider,
        DoubleCheck.provider(
            ManagerModule_ProvideOrderManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideAccountManagerProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider,
                provideRestaurantManagerProvider,
                provideSessionManagerProvider)));
    // Fills the restaurant manager placeholder; after this line both delegates forward to
    // DoubleCheck providers, so the order and restaurant managers are still one instance each per
    // component.
    DelegateFactory.setDelegate(
        provideRestaurantManagerProvider,
        DoubleCheck.provider(
            ManagerModule_ProvideRestaurantManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider,
                provideOrderManagerProvider,
                provideAccountManagerProvider,
                provideSessionManagerProvider)));
    // Scoped; depends only on the application and the service manager, so its place after the
    // cycle does not matter for correctness.
    this.provideStatusManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideStatusManagerFactory.create(
                managerModuleParam, providesApplicationProvider, provideServiceManagerProvider));
    // Takes the restaurant, order, account and status managers. Its first get() therefore resolves
    // both delegates, which is fine here because both setDelegate calls above have already run.
    this.provideRestaurantRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideRestaurantRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideRestaurantManagerProvider,
                provideOrderManagerProvider,
                provideAccountManagerProvider,
                provideStatusManagerProvider));
    // Scoped; built from the application, service and persistence managers, and read by
    // BaseApplication, the preferences view model and the announcement repository.
    this.provideAnnouncementManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAnnouncementManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider));
    // Scoped; built from the account, restaurant and order managers. It has to be assigned before
    // the view model factories below, which capture this field's value when they are created.
    this.provideAccountRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAccountRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideAccountManagerProvider,
                provideRestaurantManagerProvider,
                provideOrderManagerProvider));
    // Not wrapped in DoubleCheck: every ViewModelFactory request for FAQExplainerViewModel gets a
    // new instance built from the shared account repository.
    this.fAQExplainerViewModelProvider =
        FAQExplainerViewModel_Factory.create(provideAccountRepositoryProvider);
    // Same shape as the FAQ provider; both explainer view models share the one account repository
    // instance.
    this.celebrateExplainerViewModelProvider =
        CelebrateExplainerViewModel_Factory.create(provideAccountRepositoryProvider);
    // Scoped; built from the application, service and persistence managers.
    this.providePreferenceManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidePreferenceManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider));
    // Scoped; the loyalty repository, order repository and preference repository take it.
    this.provideLoyaltyManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideLoyaltyManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider));
    // Takes five managers, so it is one of the wider repositories; login, sign-up, bonuses,
    // preferences and several presenters read it, and HapticUtil receives it directly.
    this.providePreferenceRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvidePreferenceRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                providePreferenceManagerProvider,
                provideAccountManagerProvider,
                provideLoyaltyManagerProvider,
                provideOrderManagerProvider,
                provideRestaurantManagerProvider));
    // Scoped and built from the account manager, so the first analytics lookup also resolves the
    // order and restaurant delegates.
    this.provideAnalyticsManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAnalyticsManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideAccountManagerProvider));
    // Example: a request for LoginViewModel calls get() here, which builds a new LoginViewModel
    // from the scoped account repository, preference repository and analytics manager.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(
            provideAccountRepositoryProvider,
            providePreferenceRepositoryProvider,
            provideAnalyticsManagerProvider);
    // Scoped; built from the account manager, the order manager and the RewardManager held in
    // providePromotionManagerProvider.
    this.provideRewardRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideRewardRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideAccountManagerProvider,
                provideOrderManagerProvider,
                providePromotionManagerProvider));
    // Assigned only after provideRewardRepositoryProvider, which it captures; swapping these two
    // statements would pass a null provider into the factory.
    this.errorViewModelProvider =
        ErrorViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideRewardRepositoryProvider,
            provideAnalyticsManagerProvider);
    // Same account and reward repositories as the error view model, without the analytics manager.
    this.errorNotConnectedViewModelProvider =
        ErrorNotConnectedViewModel_Factory.create(
            provideAccountRepositoryProvider, provideRewardRepositoryProvider);
    // Takes the announcement manager directly rather than the announcement repository, which is
    // assigned at the end of initialize.
    this.preferencesViewModelProvider =
        PreferencesViewModel_Factory.create(
            provideAnnouncementManagerProvider,
            provideAccountRepositoryProvider,
            providePreferenceRepositoryProvider,
            provideAnalyticsManagerProvider);
    // Scoped; a thin layer over the loyalty manager only.
    this.provideLoyaltyRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideLoyaltyRepositoryFactory.create(
                managerModuleParam, providesApplicationProvider, provideLoyaltyManagerProvider));
    // Combines account, loyalty and preference repositories; all three must be assigned before
    // this line.
    this.bonusesViewModelProvider =
        BonusesViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideLoyaltyRepositoryProvider,
            providePreferenceRepositoryProvider);
    // Scoped; it needs the persistence manager as well as the account, order, restaurant and
    // loyalty managers.
    this.provideOrderRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideOrderRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideAccountManagerProvider,
                provideOrderManagerProvider,
                provideRestaurantManagerProvider,
                provideLoyaltyManagerProvider,
                providePersistenceManagerProvider));
    // Only needs the order repository, so it can only come after provideOrderRepositoryProvider.
    this.feedbackHelperViewModelProvider =
        FeedbackHelperViewModel_Factory.create(provideOrderRepositoryProvider);
    // Both password view models depend only on the account repository.
    this.forgotPasswordViewModelProvider =
        ForgotPasswordViewModel_Factory.create(provideAccountRepositoryProvider);
    // Built the same way as the forgot-password view model, but registered under its own class key
    // in the map.
    this.resetPasswordViewModelProvider =
        ResetPasswordViewModel_Factory.create(provideAccountRepositoryProvider);
    // Scoped wrapper over the status manager assigned earlier in this method.
    this.provideStatusRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideStatusRepositoryFactory.create(
                managerModuleParam, providesApplicationProvider, provideStatusManagerProvider));
    // Combines account, reward and status repositories.
    this.appDisabledViewModelProvider =
        AppDisabledViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideRewardRepositoryProvider,
            provideStatusRepositoryProvider);
    // Scoped; built from the application, service and persistence managers.
    this.provideWalletManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideWalletManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideServiceManagerProvider,
                providePersistenceManagerProvider));
    // Scoped; combines the wallet manager with the account manager.
    this.provideWalletRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideWalletRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideWalletManagerProvider,
                provideAccountManagerProvider));
    // Needs the account, reward and wallet repositories, so it has to follow all three.
    this.rewardsScanViewModelProvider =
        RewardsScanViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideRewardRepositoryProvider,
            provideWalletRepositoryProvider);
    // Reads only the wallet repository.
    this.rewardsQRCodeViewModelProvider =
        RewardsQRCodeViewModel_Factory.create(provideWalletRepositoryProvider);
    // Scoped. Note the argument order persistence, service, session; the factory's parameters must
    // be matched in that order.
    this.provideMenuManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideMenuManagerFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                providePersistenceManagerProvider,
                provideServiceManagerProvider,
                provideSessionManagerProvider));
    // Scoped; built from the menu manager and both delegate-backed managers.
    this.provideMenuRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideMenuRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideMenuManagerProvider,
                provideRestaurantManagerProvider,
                provideOrderManagerProvider));
    // Takes the session manager directly alongside five repositories and the analytics manager.
    this.pCMViewModelProvider =
        PCMViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideAnalyticsManagerProvider,
            provideMenuRepositoryProvider,
            provideOrderRepositoryProvider,
            provideRestaurantRepositoryProvider,
            provideSessionManagerProvider);
    // Reads only the loyalty repository.
    this.pointsHistoryViewModelProvider =
        PointsHistoryViewModel_Factory.create(provideLoyaltyRepositoryProvider);
    // Reads only the wallet repository, like the wallet and add-gift-card view models.
    this.giftCardViewModelProvider =
        GiftCardViewModel_Factory.create(provideWalletRepositoryProvider);
    // Same single dependency as the gift card view model.
    this.addGiftCardViewModelProvider =
        AddGiftCardViewModel_Factory.create(provideWalletRepositoryProvider);
    // Combines the wallet and restaurant repositories with the analytics manager.
    this.addCardViewModelProvider =
        AddCardViewModel_Factory.create(
            provideWalletRepositoryProvider,
            provideRestaurantRepositoryProvider,
            provideAnalyticsManagerProvider);
    // Scoped; needs nothing but the application.
    this.provideMarketingManagerProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideMarketingManagerFactory.create(
                managerModuleParam, providesApplicationProvider));
    // Scoped; wraps the marketing manager and is read only by the order-status view model.
    this.provideMarketingRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideMarketingRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideMarketingManagerProvider));
    // The widest view model here: seven repositories and the session manager, so all of them must
    // be assigned before this statement.
    this.orderStatusViewModelProvider =
        OrderStatusViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideLoyaltyRepositoryProvider,
            provideMarketingRepositoryProvider,
            provideOrderRepositoryProvider,
            providePreferenceRepositoryProvider,
            provideRestaurantRepositoryProvider,
            provideMenuRepositoryProvider,
            provideSessionManagerProvider);
    // Combines account, restaurant and menu repositories.
    this.menuCategoriesViewModelProvider =
        MenuCategoriesViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideRestaurantRepositoryProvider,
            provideMenuRepositoryProvider);
    // Combines account, menu and order repositories.
    this.mealBuilderViewModelProvider =
        MealBuilderViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideMenuRepositoryProvider,
            provideOrderRepositoryProvider);
    // Reads only the menu repository.
    this.menuSubCategoriesViewModelProvider =
        MenuSubCategoriesViewModel_Factory.create(provideMenuRepositoryProvider);
    // Combines four repositories with the analytics manager.
    this.mealBuilderItemsViewModelProvider =
        MealBuilderItemsViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideAnalyticsManagerProvider,
            provideMenuRepositoryProvider,
            provideRestaurantRepositoryProvider,
            provideOrderRepositoryProvider);
    // Combines account, reward and menu repositories.
    this.restaurantMenuUnavailableViewModelProvider =
        RestaurantMenuUnavailableViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideRewardRepositoryProvider,
            provideMenuRepositoryProvider);
    // Reads only the wallet repository.
    this.walletViewModelProvider =
        WalletViewModel_Factory.create(provideWalletRepositoryProvider);
    // Takes the session manager directly, alongside account and preference repositories and the
    // analytics manager.
    this.signUpViewModelProvider =
        SignUpViewModel_Factory.create(
            provideAccountRepositoryProvider,
            provideAnalyticsManagerProvider,
            providePreferenceRepositoryProvider,
            provideSessionManagerProvider);
    // Assigned last. It is read only by getPresenter, getPresenter30 and getPresenter31, all at
    // injection time, so its position works because initialize always completes before any
    // injection.
    this.provideAnnouncementRepositoryProvider =
        DoubleCheck.provider(
            ManagerModule_ProvideAnnouncementRepositoryFactory.create(
                managerModuleParam,
                providesApplicationProvider,
                provideAnnouncementManagerProvider));
  }

  /**
   * Called with the running application; fills its four fields with scoped instances.
   */
  @Override
  public void inject(BaseApplication baseApplication) {
    // The helper's return value is ignored; injection happens by mutating the passed instance.
    injectBaseApplication(baseApplication);
  }

  /**
   * Empty body: the messaging service gets no members from this component.
   */
  @Override
  public void inject(ChipotleFirebaseMessagingService chipotleFirebaseMessagingService) {
  }

  @Override
  public void inject(AppDeprecatedActivity appDeprecatedActivity) {
    // This component provides no injected dependency for this activity.
  }

  @Override
  public void inject(AppDisabledActivity appDisabledActivity) {
    // Receives a new ViewModelFactory whose map has an entry for AppDisabledViewModel.
    injectAppDisabledActivity(appDisabledActivity);
  }

  @Override
  public void inject(EpopActivity epopActivity) {
    // Only the restaurant repository is injected; no view model factory or presenter.
    injectEpopActivity(epopActivity);
  }

  @Override
  public void inject(ErrorActivity errorActivity) {
    injectErrorActivity(errorActivity);
  }

  @Override
  public void inject(ErrorNotConnectedActivity errorNotConnectedActivity) {
    injectErrorNotConnectedActivity(errorNotConnectedActivity);
  }

  /**
   * Receives a freshly built presenter plus the shared analytics manager.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(DeepLinkRoutingActivity deepLinkRoutingActivity) {
    // This component provides no injected dependency for this activity.
  }

  @Override
  public void inject(RestaurantSearchActivity restaurantSearchActivity) {
    // Receives its own presenter plus the shared analytics manager.
    injectRestaurantSearchActivity(restaurantSearchActivity);
  }

  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    // Receives the checkout pager presenter; its checkout fragments are injected separately
    // through their own overrides.
    injectCheckoutActivity(checkoutActivity);
  }

  @Override
  public void inject(BonusesActivity bonusesActivity) {
    injectBonusesActivity(bonusesActivity);
  }

  @Override
  public void inject(RetroCreditActivity retroCreditActivity) {
    // Receives a presenter; the retro-credit step fragments other than the restaurant step have
    // empty inject bodies.
    injectRetroCreditActivity(retroCreditActivity);
  }

  @Override
  public void inject(RewardsScanActivity rewardsScanActivity) {
    injectRewardsScanActivity(rewardsScanActivity);
  }

  @Override
  public void inject(RewardQRCodeActivity rewardQRCodeActivity) {
    injectRewardQRCodeActivity(rewardQRCodeActivity);
  }

  @Override
  public void inject(GiftQRCodeActivity giftQRCodeActivity) {
    // This component provides no injected dependency for this activity.
  }

  @Override
  public void inject(PointsHistoryActivity pointsHistoryActivity) {
    injectPointsHistoryActivity(pointsHistoryActivity);
  }

  @Override
  public void inject(SignUpActivity signUpActivity) {
    // This component provides no injected dependency for this activity.
  }

  @Override
  public void inject(AddGiftCardActivity addGiftCardActivity) {
    injectAddGiftCardActivity(addGiftCardActivity);
  }

  @Override
  public void inject(AddCardActivity addCardActivity) {
    injectAddCardActivity(addCardActivity);
  }

  @Override
  public void inject(OrderStatusActivity orderStatusActivity) {
    injectOrderStatusActivity(orderStatusActivity);
  }

  @Override
  public void inject(MealBuilderActivity mealBuilderActivity) {
    injectMealBuilderActivity(mealBuilderActivity);
  }

  @Override
  public void inject(RestaurantMenuUnavailableActivity restaurantMenuUnavailableActivity) {
    injectRestaurantMenuUnavailableActivity(restaurantMenuUnavailableActivity);
  }

  @Override
  public void inject(WalletActivity walletActivity) {
    injectWalletActivity(walletActivity);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    // Receives a ViewModelFactory whose map has an entry for LoginViewModel.
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    injectSignUpFragment(signUpFragment);
  }

  @Override
  public void inject(ForgotPasswordFragment forgotPasswordFragment) {
    injectForgotPasswordFragment(forgotPasswordFragment);
  }

  @Override
  public void inject(ResetPasswordFragment resetPasswordFragment) {
    injectResetPasswordFragment(resetPasswordFragment);
  }

  @Override
  public void inject(EditProfileBirthdayFragment editProfileBirthdayFragment) {
    injectEditProfileBirthdayFragment(editProfileBirthdayFragment);
  }

  @Override
  public void inject(EditProfileEmailFragment editProfileEmailFragment) {
    injectEditProfileEmailFragment(editProfileEmailFragment);
  }

  @Override
  public void inject(EditProfileNameFragment editProfileNameFragment) {
    injectEditProfileNameFragment(editProfileNameFragment);
  }

  @Override
  public void inject(EditProfilePasswordFragment editProfilePasswordFragment) {
    injectEditProfilePasswordFragment(editProfilePasswordFragment);
  }

  @Override
  public void inject(EditProfileZipCodeFragment editProfileZipCodeFragment) {
    injectEditProfileZipCodeFragment(editProfileZipCodeFragment);
  }

  @Override
  public void inject(EditSubscriptionPreferencesFragment editSubscriptionPreferencesFragment) {
    injectEditSubscriptionPreferencesFragment(editSubscriptionPreferencesFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(ProfileInfoFragment profileInfoFragment) {
    injectProfileInfoFragment(profileInfoFragment);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    injectMainFragment(mainFragment);
  }

  /**
   * Receives a presenter and the shared analytics manager.
   */
  @Override
  public void inject(BagFragment bagFragment) {
    injectBagFragment(bagFragment);
  }

  @Override
  public void inject(GetMealNameFragment getMealNameFragment) {
    injectGetMealNameFragment(getMealNameFragment);
  }

  @Override
  public void inject(OrderHistoryRecentsFragment orderHistoryRecentsFragment) {
    injectOrderHistoryRecentsFragment(orderHistoryRecentsFragment);
  }

  @Override
  public void inject(OrderHistoryFavoritesFragment orderHistoryFavoritesFragment) {
    injectOrderHistoryFavoritesFragment(orderHistoryFavoritesFragment);
  }

  @Override
  public void inject(RewardsFragment rewardsFragment) {
    injectRewardsFragment(rewardsFragment);
  }

  @Override
  public void inject(AddRewardFragment addRewardFragment) {
    injectAddRewardFragment(addRewardFragment);
  }

  /**
   * The parameter type is the wallet fragment from the Play services library imported above, not a
   * class from this app's wallet package.
   */
  @Override
  public void inject(WalletFragment walletFragment) {
    // This component provides no injected dependency for this fragment.
  }

  @Override
  public void inject(CreditCardsFragment creditCardsFragment) {
    injectCreditCardsFragment(creditCardsFragment);
  }

  @Override
  public void inject(GiftCardsFragment giftCardsFragment) {
    injectGiftCardsFragment(giftCardsFragment);
  }

  @Override
  public void inject(EditProfilePhoneFragment editProfilePhoneFragment) {
    injectEditProfilePhoneFragment(editProfilePhoneFragment);
  }

  @Override
  public void inject(RestaurantDetailsFragment restaurantDetailsFragment) {
    injectRestaurantDetailsFragment(restaurantDetailsFragment);
  }

  @Override
  public void inject(LocationPreferencesFragment locationPreferencesFragment) {
    injectLocationPreferencesFragment(locationPreferencesFragment);
  }

  @Override
  public void inject(GetLocationPreferenceFragment getLocationPreferenceFragment) {
    injectGetLocationPreferenceFragment(getLocationPreferenceFragment);
  }

  @Override
  public void inject(PickupListFragment pickupListFragment) {
    injectPickupListFragment(pickupListFragment);
  }

  @Override
  public void inject(PreferencesFragment preferencesFragment) {
    injectPreferencesFragment(preferencesFragment);
  }

  @Override
  public void inject(DeliveryFragment deliveryFragment) {
    injectDeliveryFragment(deliveryFragment);
  }

  @Override
  public void inject(DeliveryCommentFragment deliveryCommentFragment) {
    injectDeliveryCommentFragment(deliveryCommentFragment);
  }

  @Override
  public void inject(DeliveryListFragment deliveryListFragment) {
    injectDeliveryListFragment(deliveryListFragment);
  }

  @Override
  public void inject(DeliveryDetailsFragment deliveryDetailsFragment) {
    injectDeliveryDetailsFragment(deliveryDetailsFragment);
  }

  @Override
  public void inject(DeliveryUnAvailableFragment deliveryUnAvailableFragment) {
    // Receives only the analytics manager; no presenter is built for it.
    injectDeliveryUnAvailableFragment(deliveryUnAvailableFragment);
  }

  @Override
  public void inject(CheckoutPickupFragment checkoutPickupFragment) {
    injectCheckoutPickupFragment(checkoutPickupFragment);
  }

  @Override
  public void inject(CheckoutDeliveryFragment checkoutDeliveryFragment) {
    injectCheckoutDeliveryFragment(checkoutDeliveryFragment);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    injectMenuFragment(menuFragment);
  }

  @Override
  public void inject(RetroCreditDateFragment retroCreditDateFragment) {
    // This component provides no injected dependency for this fragment.
  }

  @Override
  public void inject(RetroCreditIntroFragment retroCreditIntroFragment) {
    // This component provides no injected dependency for this fragment.
  }

  @Override
  public void inject(RetroCreditTotalFragment retroCreditTotalFragment) {
    // This component provides no injected dependency for this fragment.
  }

  @Override
  public void inject(RetroCreditReceiptNumberFragment retroCreditReceiptNumberFragment) {
    // This component provides no injected dependency for this fragment.
  }

  @Override
  public void inject(RetroCreditConfirmationFragment retroCreditConfirmationFragment) {
    // This component provides no injected dependency for this fragment.
  }

  @Override
  public void inject(AnnouncementFragment announcementFragment) {
    injectAnnouncementFragment(announcementFragment);
  }

  @Override
  public void inject(LoyaltyUnEnrollmentFragment loyaltyUnEnrollmentFragment) {
    injectLoyaltyUnEnrollmentFragment(loyaltyUnEnrollmentFragment);
  }

  @Override
  public void inject(MainMenuFragment mainMenuFragment) {
    injectMainMenuFragment(mainMenuFragment);
  }

  @Override
  public void inject(PCMFragment pcmFragment) {
    injectPCMFragment(pcmFragment);
  }

  @Override
  public void inject(RetroCreditRestaurantFragment retroCreditRestaurantFragment) {
    injectRetroCreditRestaurantFragment(retroCreditRestaurantFragment);
  }

  @Override
  public void inject(CelebrateExplainerFragment celebrateExplainerFragment) {
    injectCelebrateExplainerFragment(celebrateExplainerFragment);
  }

  @Override
  public void inject(FAQExplainerFragment faQExplainerFragment) {
    injectFAQExplainerFragment(faQExplainerFragment);
  }

  @Override
  public void inject(MenuCategoriesFragment menuCategoriesFragment) {
    injectMenuCategoriesFragment(menuCategoriesFragment);
  }

  @Override
  public void inject(MenuSubCategoriesFragment menuSubCategoriesFragment) {
    injectMenuSubCategoriesFragment(menuSubCategoriesFragment);
  }

  @Override
  public void inject(MealBuilderItemsFragment mealBuilderItemsFragment) {
    injectMealBuilderItemsFragment(mealBuilderItemsFragment);
  }

  @Override
  public void inject(PCMAdapter pcmAdapter) {
    // This component provides no injected dependency for this adapter.
  }

  @Override
  public void inject(UpsellMealAdapter upsellMealAdapter) {
    // This component provides no injected dependency for this adapter.
  }

  @Override
  public void inject(PaymentCardAdapter paymentCardAdapter) {
    // Adapters are injected like screens; this one receives only the analytics manager.
    injectPaymentCardAdapter(paymentCardAdapter);
  }

  @Override
  public void inject(PickupOrderAdAdapter pickupOrderAdAdapter) {
    injectPickupOrderAdAdapter(pickupOrderAdAdapter);
  }

  @Override
  public void inject(RewardsAdapter rewardsAdapter) {
    // This component provides no injected dependency for this adapter.
  }

  @Override
  public void inject(BaseOrderHistoryAdapter baseOrderHistoryAdapter) {
    injectBaseOrderHistoryAdapter(baseOrderHistoryAdapter);
  }

  @Override
  public void inject(HapticUtil hapticUtil) {
    // Receives the preference repository directly.
    injectHapticUtil(hapticUtil);
  }

  @Override
  public void inject(FeedbackHelper feedbackHelper) {
    // Receives a ViewModelFactory whose map has an entry for FeedbackHelperViewModel.
    injectFeedbackHelper(feedbackHelper);
  }

  @Override
  public AccountRepository getAccountRepository() {
    // Returns the scoped instance. The first call, whether here or through an injection, creates
    // the repository together with its account, restaurant and order manager dependencies.
    return provideAccountRepositoryProvider.get();
  }

  @Override
  public MenuRepository getMenuRepository() {
    // Same scoped instance that the menu, meal-builder and presenter code receives.
    return provideMenuRepositoryProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    // Same scoped instance that every injected analytics field receives.
    return provideAnalyticsManagerProvider.get();
  }

  /**
   * Calling get() on the restaurant repository here forces creation of the restaurant, order,
   * account and status managers at the moment the application is injected, not later on first
   * screen use.
   */
  private BaseApplication injectBaseApplication(BaseApplication instance) {
    // The four statements set independent fields, so their order only affects which scoped
    // instances are created first.
    BaseApplication_MembersInjector.injectConfigurationManager(
        instance, provideConfigurationManagerProvider.get());
    BaseApplication_MembersInjector.injectRestaurantRepository(
        instance, provideRestaurantRepositoryProvider.get());
    BaseApplication_MembersInjector.injectSessionManager(
        instance, provideSessionManagerProvider.get());
    BaseApplication_MembersInjector.injectAnnouncementManager(
        instance, provideAnnouncementManagerProvider.get());
    return instance;
  }

  private AppDisabledActivity injectAppDisabledActivity(AppDisabledActivity instance) {
    // Each call builds a new ViewModelFactory and a new 27-entry map, but the providers inside are
    // the shared fields, so repositories stay single instances.
    AppDisabledActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private EpopActivity injectEpopActivity(EpopActivity instance) {
    // The scoped restaurant repository is the same one BaseApplication received.
    EpopActivity_MembersInjector.injectRestaurantRepository(
        instance, provideRestaurantRepositoryProvider.get());
    return instance;
  }

  private ErrorActivity injectErrorActivity(ErrorActivity instance) {
    // The factory's map has an entry for ErrorViewModel, built from account and reward
    // repositories and the analytics manager.
    ErrorActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ErrorNotConnectedActivity injectErrorNotConnectedActivity(ErrorNotConnectedActivity instance) {
    // The factory's map has an entry for ErrorNotConnectedViewModel.
    ErrorNotConnectedActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // getPresenter() is called on every injection, so a recreated activity asks the presenter
    // module for a presenter again rather than reusing one cached here.
    MainActivity_MembersInjector.injectPresenter(instance, getPresenter());
    MainActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private RestaurantSearchActivity injectRestaurantSearchActivity(RestaurantSearchActivity instance) {
    // The presenter comes from getPresenter2, built from the account and restaurant repositories.
    RestaurantSearchActivity_MembersInjector.injectPresenter(instance, getPresenter2());
    RestaurantSearchActivity_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
    // The checkout pager presenter takes nine dependencies; the first checkout injection can
    // therefore build several repositories at once.
    CheckoutActivity_MembersInjector.injectPresenter(instance, getPresenter3());
    return instance;
  }

  private BonusesActivity injectBonusesActivity(BonusesActivity instance) {
    // The map has an entry for BonusesViewModel, built from account, loyalty and preference
    // repositories.
    BonusesActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private RetroCreditActivity injectRetroCreditActivity(RetroCreditActivity instance) {
    // The presenter comes from getPresenter4, built from the loyalty repository and the analytics
    // manager.
    RetroCreditActivity_MembersInjector.injectPresenter(instance, getPresenter4());
    return instance;
  }

  private RewardsScanActivity injectRewardsScanActivity(RewardsScanActivity instance) {
    // The map has an entry for RewardsScanViewModel.
    RewardsScanActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private RewardQRCodeActivity injectRewardQRCodeActivity(RewardQRCodeActivity instance) {
    // The map's QR-code entry is keyed by RewardsQRCodeViewModel.class, built from the wallet
    // repository only.
    RewardQRCodeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private PointsHistoryActivity injectPointsHistoryActivity(PointsHistoryActivity instance) {
    // The map has an entry for PointsHistoryViewModel.
    PointsHistoryActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AddGiftCardActivity injectAddGiftCardActivity(AddGiftCardActivity instance) {
    // The map has an entry for AddGiftCardViewModel.
    AddGiftCardActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private AddCardActivity injectAddCardActivity(AddCardActivity instance) {
    // The map has an entry for AddCardViewModel.
    AddCardActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private OrderStatusActivity injectOrderStatusActivity(OrderStatusActivity instance) {
    // The map has an entry for OrderStatusViewModel, the widest view model in the map.
    OrderStatusActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private MealBuilderActivity injectMealBuilderActivity(MealBuilderActivity instance) {
    // The map has an entry for MealBuilderViewModel; the meal-builder items fragment uses the same
    // kind of factory.
    MealBuilderActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private RestaurantMenuUnavailableActivity injectRestaurantMenuUnavailableActivity(RestaurantMenuUnavailableActivity instance) {
    // The map has an entry for RestaurantMenuUnavailableViewModel.
    RestaurantMenuUnavailableActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private WalletActivity injectWalletActivity(WalletActivity instance) {
    // The map has an entry for WalletViewModel; the credit-card and gift-card fragments receive
    // factories of their own.
    WalletActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private LoginFragment injectLoginFragment(LoginFragment instance) {
    // Each fragment instance gets its own ViewModelFactory object, though all factories share the
    // same providers.
    LoginFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
    // The map has an entry for SignUpViewModel; SignUpActivity itself has an empty inject body.
    SignUpFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
    // The map has an entry for ForgotPasswordViewModel.
    ForgotPasswordFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private ResetPasswordFragment injectResetPasswordFragment(ResetPasswordFragment instance) {
    // The map has an entry for ResetPasswordViewModel.
    ResetPasswordFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private EditProfileBirthdayFragment injectEditProfileBirthdayFragment(EditProfileBirthdayFragment instance) {
    // Analytics is set before the presenter here; the two fields are independent, so the order
    // does not change the result.
    EditProfileBirthdayFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    EditProfileBirthdayFragment_MembersInjector.injectPresenter(instance, getPresenter5());
    return instance;
  }

  private EditProfileEmailFragment injectEditProfileEmailFragment(EditProfileEmailFragment instance) {
    // The presenter takes account and preference repositories.
    EditProfileEmailFragment_MembersInjector.injectPresenter(instance, getPresenter6());
    return instance;
  }

  private EditProfileNameFragment injectEditProfileNameFragment(EditProfileNameFragment instance) {
    // The presenter takes only the account repository.
    EditProfileNameFragment_MembersInjector.injectPresenter(instance, getPresenter7());
    return instance;
  }

  private EditProfilePasswordFragment injectEditProfilePasswordFragment(EditProfilePasswordFragment instance) {
    // The presenter takes only the account repository.
    EditProfilePasswordFragment_MembersInjector.injectPresenter(instance, getPresenter8());
    return instance;
  }

  private EditProfileZipCodeFragment injectEditProfileZipCodeFragment(EditProfileZipCodeFragment instance) {
    // The presenter takes only the account repository.
    EditProfileZipCodeFragment_MembersInjector.injectPresenter(instance, getPresenter9());
    return instance;
  }

  private EditSubscriptionPreferencesFragment injectEditSubscriptionPreferencesFragment(EditSubscriptionPreferencesFragment instance) {
    // The presenter takes account and preference repositories; analytics is set afterwards.
    EditSubscriptionPreferencesFragment_MembersInjector.injectPresenter(instance, getPresenter10());
    EditSubscriptionPreferencesFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private AccountFragment injectAccountFragment(AccountFragment instance) {
    // The presenter takes five dependencies, including the session manager.
    AccountFragment_MembersInjector.injectPresenter(instance, getPresenter11());
    AccountFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private ProfileInfoFragment injectProfileInfoFragment(ProfileInfoFragment instance) {
    // The presenter takes only the account repository.
    ProfileInfoFragment_MembersInjector.injectPresenter(instance, getPresenter12());
    return instance;
  }

  private MainFragment injectMainFragment(MainFragment instance) {
    MainFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    // The presenter takes restaurant, account, order, reward and menu repositories.
    MainFragment_MembersInjector.injectPresenter(instance, getPresenter13());
    return instance;
  }

  private BagFragment injectBagFragment(BagFragment instance) {
    // The presenter takes six dependencies, including the analytics manager, which the fragment
    // also receives in its own field.
    BagFragment_MembersInjector.injectPresenter(instance, getPresenter14());
    BagFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private GetMealNameFragment injectGetMealNameFragment(GetMealNameFragment instance) {
    // The only presenter built inline with no repository arguments; the presenter module alone
    // supplies it.
    GetMealNameFragment_MembersInjector.injectPresenter(instance, PresenterModule_ProvideGetMealNamePresenterFactory.provideGetMealNamePresenter(presenterModule));
    GetMealNameFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private OrderHistoryRecentsFragment injectOrderHistoryRecentsFragment(OrderHistoryRecentsFragment instance) {
    // The analytics field belongs to the shared order-history base fragment, so it goes through
    // the base class injector before the subclass presenter is set.
    BaseOrderHistoryFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    OrderHistoryRecentsFragment_MembersInjector.injectPresenter(instance, getPresenter15());
    return instance;
  }

  private OrderHistoryFavoritesFragment injectOrderHistoryFavoritesFragment(OrderHistoryFavoritesFragment instance) {
    // Same base-class step as the recents fragment, then the favorites presenter.
    BaseOrderHistoryFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    OrderHistoryFavoritesFragment_MembersInjector.injectPresenter(instance, getPresenter16());
    return instance;
  }

  private RewardsFragment injectRewardsFragment(RewardsFragment instance) {
    // The presenter takes order and reward repositories.
    RewardsFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    RewardsFragment_MembersInjector.injectPresenter(instance, getPresenter17());
    return instance;
  }

  private AddRewardFragment injectAddRewardFragment(AddRewardFragment instance) {
    // The presenter takes only the reward repository.
    AddRewardFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    AddRewardFragment_MembersInjector.injectPresenter(instance, getPresenter18());
    return instance;
  }

  private CreditCardsFragment injectCreditCardsFragment(CreditCardsFragment instance) {
    // The map has an entry for CreditCardsViewModel, whose provider is created inline when the map
    // is built.
    CreditCardsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private GiftCardsFragment injectGiftCardsFragment(GiftCardsFragment instance) {
    // The map entry the gift-card screen can use is keyed by GiftCardViewModel.class.
    GiftCardsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private EditProfilePhoneFragment injectEditProfilePhoneFragment(EditProfilePhoneFragment instance) {
    // Unlike the other profile editors, this fragment also receives the preference manager
    // directly, not only through a repository.
    EditProfilePhoneFragment_MembersInjector.injectPreferenceManager(instance, providePreferenceManagerProvider.get());
    EditProfilePhoneFragment_MembersInjector.injectPresenter(instance, getPresenter19());
    return instance;
  }

  private RestaurantDetailsFragment injectRestaurantDetailsFragment(RestaurantDetailsFragment instance) {
    // The presenter takes account, preference and restaurant repositories.
    RestaurantDetailsFragment_MembersInjector.injectPresenter(instance, getPresenter20());
    return instance;
  }

  private LocationPreferencesFragment injectLocationPreferencesFragment(LocationPreferencesFragment instance) {
    // The presenter takes the same three repositories as the restaurant details presenter.
    LocationPreferencesFragment_MembersInjector.injectPresenter(instance, getPresenter21());
    return instance;
  }

  private GetLocationPreferenceFragment injectGetLocationPreferenceFragment(GetLocationPreferenceFragment instance) {
    // The presenter takes only the account repository.
    GetLocationPreferenceFragment_MembersInjector.injectPresenter(instance, getPresenter22());
    return instance;
  }

  private PickupListFragment injectPickupListFragment(PickupListFragment instance) {
    // The presenter takes account and restaurant repositories.
    PickupListFragment_MembersInjector.injectPresenter(instance, getPresenter23());
    return instance;
  }

  private PreferencesFragment injectPreferencesFragment(PreferencesFragment instance) {
    // The map has an entry for PreferencesViewModel.
    PreferencesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private DeliveryFragment injectDeliveryFragment(DeliveryFragment instance) {
    // The presenter takes account, order, restaurant and preference repositories.
    DeliveryFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    DeliveryFragment_MembersInjector.injectPresenter(instance, getPresenter24());
    return instance;
  }

  private DeliveryCommentFragment injectDeliveryCommentFragment(DeliveryCommentFragment instance) {
    // The presenter takes only the account repository.
    DeliveryCommentFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    DeliveryCommentFragment_MembersInjector.injectPresenter(instance, getPresenter25());
    return instance;
  }

  private DeliveryListFragment injectDeliveryListFragment(DeliveryListFragment instance) {
    // The presenter takes only the account repository.
    DeliveryListFragment_MembersInjector.injectPresenter(instance, getPresenter26());
    return instance;
  }

  private DeliveryDetailsFragment injectDeliveryDetailsFragment(DeliveryDetailsFragment instance) {
    // The presenter takes restaurant and preference repositories.
    DeliveryDetailsFragment_MembersInjector.injectPresenter(instance, getPresenter27());
    return instance;
  }

  private DeliveryUnAvailableFragment injectDeliveryUnAvailableFragment(DeliveryUnAvailableFragment instance) {
    // The only fragment here that receives an analytics manager and nothing else.
    DeliveryUnAvailableFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private CheckoutPickupFragment injectCheckoutPickupFragment(CheckoutPickupFragment instance) {
    // The analytics field on the shared checkout base fragment is set through the base class
    // injector first.
    BaseCheckoutFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    CheckoutPickupFragment_MembersInjector.injectPresenter(instance, getPresenter28());
    return instance;
  }

  private CheckoutDeliveryFragment injectCheckoutDeliveryFragment(CheckoutDeliveryFragment instance) {
    BaseCheckoutFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    // The base checkout field and this fragment's own analytics field both receive the same scoped
    // instance.
    CheckoutDeliveryFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    CheckoutDeliveryFragment_MembersInjector.injectPresenter(instance, getPresenter29());
    return instance;
  }

  private MenuFragment injectMenuFragment(MenuFragment instance) {
    // The presenter takes only the announcement repository.
    MenuFragment_MembersInjector.injectPresenter(instance, getPresenter30());
    return instance;
  }

  private AnnouncementFragment injectAnnouncementFragment(AnnouncementFragment instance) {
    AnnouncementFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    // The presenter takes only the announcement repository, like the menu presenter, but through
    // its own module method.
    AnnouncementFragment_MembersInjector.injectPresenter(instance, getPresenter31());
    return instance;
  }

  private LoyaltyUnEnrollmentFragment injectLoyaltyUnEnrollmentFragment(LoyaltyUnEnrollmentFragment instance) {
    // The presenter comes from the module's leave-rewards method and takes only the preference
    // repository.
    LoyaltyUnEnrollmentFragment_MembersInjector.injectPresenter(instance, getPresenter32());
    LoyaltyUnEnrollmentFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private MainMenuFragment injectMainMenuFragment(MainMenuFragment instance) {
    // The presenter takes only the preference repository.
    MainMenuFragment_MembersInjector.injectPresenter(instance, getPresenter33());
    MainMenuFragment_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private PCMFragment injectPCMFragment(PCMFragment instance) {
    // The map has an entry for PCMViewModel, built from five dependencies plus the session
    // manager.
    PCMFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private RetroCreditRestaurantFragment injectRetroCreditRestaurantFragment(RetroCreditRestaurantFragment instance) {
    // The only retro-credit step fragment with injected members; it receives a presenter built
    // from the restaurant repository.
    RetroCreditRestaurantFragment_MembersInjector.injectPresenter(instance, getPresenter34());
    return instance;
  }

  private CelebrateExplainerFragment injectCelebrateExplainerFragment(CelebrateExplainerFragment instance) {
    // The map has an entry for CelebrateExplainerViewModel.
    CelebrateExplainerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private FAQExplainerFragment injectFAQExplainerFragment(FAQExplainerFragment instance) {
    // The map has an entry for FAQExplainerViewModel.
    FAQExplainerFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private MenuCategoriesFragment injectMenuCategoriesFragment(MenuCategoriesFragment instance) {
    // The map has an entry for MenuCategoriesViewModel.
    MenuCategoriesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private MenuSubCategoriesFragment injectMenuSubCategoriesFragment(MenuSubCategoriesFragment instance) {
    // The map has an entry for MenuSubCategoriesViewModel.
    MenuSubCategoriesFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private MealBuilderItemsFragment injectMealBuilderItemsFragment(MealBuilderItemsFragment instance) {
    // The map has an entry for MealBuilderItemsViewModel.
    MealBuilderItemsFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  private PaymentCardAdapter injectPaymentCardAdapter(PaymentCardAdapter instance) {
    // Receives the scoped analytics manager; each new adapter instance needs its own inject call.
    PaymentCardAdapter_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private PickupOrderAdAdapter injectPickupOrderAdAdapter(PickupOrderAdAdapter instance) {
    // Same single analytics field as the payment card adapter.
    PickupOrderAdAdapter_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private BaseOrderHistoryAdapter injectBaseOrderHistoryAdapter(BaseOrderHistoryAdapter instance) {
    // The adapter's analytics field is set through its own injector, separate from the
    // order-history fragment's base injector.
    BaseOrderHistoryAdapter_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    return instance;
  }

  private HapticUtil injectHapticUtil(HapticUtil instance) {
    // The preference repository's first get() builds it from five managers if nothing has asked
    // for it yet.
    HapticUtil_MembersInjector.injectPreferenceRepository(instance, providePreferenceRepositoryProvider.get());
    return instance;
  }

  private FeedbackHelper injectFeedbackHelper(FeedbackHelper instance) {
    // The map has an entry for FeedbackHelperViewModel, built from the order repository.
    FeedbackHelper_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    return instance;
  }

  /**
   * The raw casts are needed because Provider<LoginViewModel> is not a Provider<ViewModel> under
   * Java generics; the map key still records the exact class.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
    // Holds 27 entries, matching the capacity passed to newMapBuilder.
    // CreditCardsViewModel_Factory.create() takes no arguments, so that provider is made inline
    // here instead of being stored in a field. Example: ViewModelFactory given
    // LoginViewModel.class finds loginViewModelProvider under that key.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(27).put(FAQExplainerViewModel.class, (Provider) fAQExplainerViewModelProvider).put(CelebrateExplainerViewModel.class, (Provider) celebrateExplainerViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(ErrorViewModel.class, (Provider) errorViewModelProvider).put(ErrorNotConnectedViewModel.class, (Provider) errorNotConnectedViewModelProvider).put(PreferencesViewModel.class, (Provider) preferencesViewModelProvider).put(BonusesViewModel.class, (Provider) bonusesViewModelProvider).put(FeedbackHelperViewModel.class, (Provider) feedbackHelperViewModelProvider).put(ForgotPasswordViewModel.class, (Provider) forgotPasswordViewModelProvider).put(ResetPasswordViewModel.class, (Provider) resetPasswordViewModelProvider).put(AppDisabledViewModel.class, (Provider) appDisabledViewModelProvider).put(RewardsScanViewModel.class, (Provider) rewardsScanViewModelProvider).put(RewardsQRCodeViewModel.class, (Provider) rewardsQRCodeViewModelProvider).put(PCMViewModel.class, (Provider) pCMViewModelProvider).put(PointsHistoryViewModel.class, (Provider) pointsHistoryViewModelProvider).put(GiftCardViewModel.class, (Provider) giftCardViewModelProvider).put(CreditCardsViewModel.class, (Provider) CreditCardsViewModel_Factory.create()).put(AddGiftCardViewModel.class, (Provider) addGiftCardViewModelProvider).put(AddCardViewModel.class, (Provider) addCardViewModelProvider).put(OrderStatusViewModel.class, (Provider) orderStatusViewModelProvider).put(MenuCategoriesViewModel.class, (Provider) menuCategoriesViewModelProvider).put(MealBuilderViewModel.class, (Provider) mealBuilderViewModelProvider).put(MenuSubCategoriesViewModel.class, (Provider) menuSubCategoriesViewModelProvider).put(MealBuilderItemsViewModel.class, (Provider) mealBuilderItemsViewModelProvider).put(RestaurantMenuUnavailableViewModel.class, (Provider) restaurantMenuUnavailableViewModelProvider).put(WalletViewModel.class, (Provider) walletViewModelProvider).put(SignUpViewModel.class, (Provider) signUpViewModelProvider).build();
  }

  /**
   * Not cached: each injection builds a new factory and map, while the providers inside are the
   * shared fields, so view models come out new and repositories stay shared.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Passes twelve dependencies, all scoped, so on first use this call alone can create most
   * repositories. Whatever the module returns is not cached here, so each MainActivity injection
   * calls the module again.
   */
  private MainActivityContract.Presenter getPresenter() {
    return PresenterModule_ProvidesMainActivityPresenterFactory.providesMainActivityPresenter(presenterModule, provideStatusRepositoryProvider.get(), provideAccountRepositoryProvider.get(), provideAnnouncementRepositoryProvider.get(), provideRewardRepositoryProvider.get(), provideLoyaltyRepositoryProvider.get(), provideWalletRepositoryProvider.get(), provideOrderRepositoryProvider.get(), providePreferenceRepositoryProvider.get(), provideRestaurantRepositoryProvider.get(), provideMenuRepositoryProvider.get(), provideSessionManagerProvider.get(), provideAnalyticsManagerProvider.get());
  }

  /**
   * Built from the account and restaurant repositories.
   */
  private RestaurantSearchContract.Presenter getPresenter2() {
    return PresenterModule_ProvideRestaurantSearchPresenterFactory.provideRestaurantSearchPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideRestaurantRepositoryProvider.get());
  }

  /**
   * Passes nine dependencies, including status, session, menu and wallet, for the checkout pager.
   */
  private CheckoutPagerContract.Presenter getPresenter3() {
    return PresenterModule_ProvideCheckoutPagerPresenterFactory.provideCheckoutPagerPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideAnalyticsManagerProvider.get(), provideOrderRepositoryProvider.get(), provideStatusRepositoryProvider.get(), providePreferenceRepositoryProvider.get(), provideSessionManagerProvider.get(), provideMenuRepositoryProvider.get(), provideRestaurantRepositoryProvider.get(), provideWalletRepositoryProvider.get());
  }

  /**
   * Built from the loyalty repository and the analytics manager.
   */
  private RetroCreditActivityContract.Presenter getPresenter4() {
    return PresenterModule_ProvideRetroCreditActivityPresenterFactory.provideRetroCreditActivityPresenter(presenterModule, provideLoyaltyRepositoryProvider.get(), provideAnalyticsManagerProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private EditProfileBirthdayContract.Presenter getPresenter5() {
    return PresenterModule_ProvidesEditProfileBirthdayPresenterFactory.providesEditProfileBirthdayPresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from the account and preference repositories.
   */
  private EditProfileEmailContract.Presenter getPresenter6() {
    return PresenterModule_ProvidesEditProfileEmailPresenterFactory.providesEditProfileEmailPresenter(presenterModule, provideAccountRepositoryProvider.get(), providePreferenceRepositoryProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private EditProfileNameContract.Presenter getPresenter7() {
    return PresenterModule_ProvideEditProfileNamePresenterFactory.provideEditProfileNamePresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private EditProfilePasswordContract.Presenter getPresenter8() {
    return PresenterModule_ProvideEditProfilePasswordPresenterFactory.provideEditProfilePasswordPresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private EditProfileZipCodeContract.Presenter getPresenter9() {
    return PresenterModule_ProvideEditProfileZipCodePresenterFactory.provideEditProfileZipCodePresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from the account and preference repositories.
   */
  private EditSubscriptionPreferencesContract.Presenter getPresenter10() {
    return PresenterModule_ProvideEditSubscriptionPreferencesPresenterFactory.provideEditSubscriptionPreferencesPresenter(presenterModule, provideAccountRepositoryProvider.get(), providePreferenceRepositoryProvider.get());
  }

  /**
   * Built from account, reward, preference and loyalty repositories plus the session manager.
   */
  private AccountContract.Presenter getPresenter11() {
    return PresenterModule_ProvideAccountPresenterFactory.provideAccountPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideRewardRepositoryProvider.get(), providePreferenceRepositoryProvider.get(), provideLoyaltyRepositoryProvider.get(), provideSessionManagerProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private ProfileInfoContract.Presenter getPresenter12() {
    return PresenterModule_ProvideProfileInfoPresenterFactory.provideProfileInfoPresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from restaurant, account, order, reward and menu repositories.
   */
  private MainContract.Presenter getPresenter13() {
    return PresenterModule_ProvideMainPresenterFactory.provideMainPresenter(presenterModule, provideRestaurantRepositoryProvider.get(), provideAccountRepositoryProvider.get(), provideOrderRepositoryProvider.get(), provideRewardRepositoryProvider.get(), provideMenuRepositoryProvider.get());
  }

  /**
   * Built from four repositories, the reward repository and the analytics manager.
   */
  private BagContract.Presenter getPresenter14() {
    return PresenterModule_ProvideBagPresenterFactory.provideBagPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideAnalyticsManagerProvider.get(), provideMenuRepositoryProvider.get(), provideOrderRepositoryProvider.get(), provideRestaurantRepositoryProvider.get(), provideRewardRepositoryProvider.get());
  }

  /**
   * Takes the same five dependencies, in the same order, as the favorites presenter, through a
   * separate module method.
   */
  private OrderHistoryRecentsContract.Presenter getPresenter15() {
    return PresenterModule_ProvideOrderHistoryRecentsPresenterFactory.provideOrderHistoryRecentsPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideMenuRepositoryProvider.get(), provideOrderRepositoryProvider.get(), provideSessionManagerProvider.get(), provideStatusRepositoryProvider.get());
  }

  /**
   * Same arguments as the recents presenter: account, menu and order repositories, session manager
   * and status repository.
   */
  private OrderHistoryFavoritesContract.Presenter getPresenter16() {
    return PresenterModule_ProvideOrderHistoryFavoritesPresenterFactory.provideOrderHistoryFavoritesPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideMenuRepositoryProvider.get(), provideOrderRepositoryProvider.get(), provideSessionManagerProvider.get(), provideStatusRepositoryProvider.get());
  }

  /**
   * Built from the order and reward repositories.
   */
  private RewardsContract.Presenter getPresenter17() {
    return PresenterModule_ProvideRewardsPresenterFactory.provideRewardsPresenter(presenterModule, provideOrderRepositoryProvider.get(), provideRewardRepositoryProvider.get());
  }

  /**
   * Built from the reward repository only.
   */
  private AddRewardContract.Presenter getPresenter18() {
    return PresenterModule_ProvideAddRewardPresenterFactory.provideAddRewardPresenter(presenterModule, provideRewardRepositoryProvider.get());
  }

  /**
   * Built from the account and preference repositories.
   */
  private EditProfilePhoneContract.Presenter getPresenter19() {
    return PresenterModule_ProvideEditProfilePhonePresenterFactory.provideEditProfilePhonePresenter(presenterModule, provideAccountRepositoryProvider.get(), providePreferenceRepositoryProvider.get());
  }

  /**
   * Built from account, preference and restaurant repositories.
   */
  private RestaurantDetailsContract.Presenter getPresenter20() {
    return PresenterModule_ProvideRestaurantDetailsPresenterFactory.provideRestaurantDetailsPresenter(presenterModule, provideAccountRepositoryProvider.get(), providePreferenceRepositoryProvider.get(), provideRestaurantRepositoryProvider.get());
  }

  /**
   * Same three repositories as the restaurant details presenter.
   */
  private LocationPreferenceContract.Presenter getPresenter21() {
    return PresenterModule_ProvidesLocationPreferencesPresenterFactory.providesLocationPreferencesPresenter(presenterModule, provideAccountRepositoryProvider.get(), providePreferenceRepositoryProvider.get(), provideRestaurantRepositoryProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private GetLocationPreferenceContract.Presenter getPresenter22() {
    return PresenterModule_ProvideGetLocationPreferencePresenterFactory.provideGetLocationPreferencePresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from the account and restaurant repositories.
   */
  private PickupListContract.Presenter getPresenter23() {
    return PresenterModule_ProvidePickupListPresenterFactory.providePickupListPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideRestaurantRepositoryProvider.get());
  }

  /**
   * Built from account, order, restaurant and preference repositories.
   */
  private DeliveryContract.Presenter getPresenter24() {
    return PresenterModule_ProvideDeliveryPresenterFactory.provideDeliveryPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideOrderRepositoryProvider.get(), provideRestaurantRepositoryProvider.get(), providePreferenceRepositoryProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private DeliveryCommentContract.Presenter getPresenter25() {
    return PresenterModule_ProvideDeliveryCommentPresenterFactory.provideDeliveryCommentPresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from the account repository only.
   */
  private DeliveryListContract.Presenter getPresenter26() {
    return PresenterModule_ProvideDeliveryListPresenterFactory.provideDeliveryListPresenter(presenterModule, provideAccountRepositoryProvider.get());
  }

  /**
   * Built from the restaurant and preference repositories.
   */
  private DeliveryDetailsContract.Presenter getPresenter27() {
    return PresenterModule_ProvideDeliveryDetailsPresenterFactory.provideDeliveryDetailsPresenter(presenterModule, provideRestaurantRepositoryProvider.get(), providePreferenceRepositoryProvider.get());
  }

  /**
   * Built from account, order, restaurant and wallet repositories.
   */
  private CheckoutPickupContract.Presenter getPresenter28() {
    return PresenterModule_ProvidesCheckoutPickupPresenterFactory.providesCheckoutPickupPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideOrderRepositoryProvider.get(), provideRestaurantRepositoryProvider.get(), provideWalletRepositoryProvider.get());
  }

  /**
   * Built from account, order, wallet and restaurant repositories plus the analytics manager.
   */
  private CheckoutDeliveryContract.Presenter getPresenter29() {
    return PresenterModule_ProvidesCheckoutDeliveryPresenterFactory.providesCheckoutDeliveryPresenter(presenterModule, provideAccountRepositoryProvider.get(), provideAnalyticsManagerProvider.get(), provideOrderRepositoryProvider.get(), provideWalletRepositoryProvider.get(), provideRestaurantRepositoryProvider.get());
  }

  /**
   * Built from the announcement repository only.
   */
  private MenuContract.Presenter getPresenter30() {
    return PresenterModule_ProvideMenuPresenterFactory.provideMenuPresenter(presenterModule, provideAnnouncementRepositoryProvider.get());
  }

  /**
   * Built from the announcement repository only.
   */
  private AnnouncementContract.Presenter getPresenter31() {
    return PresenterModule_ProvideAnnouncementPresenterFactory.provideAnnouncementPresenter(presenterModule, provideAnnouncementRepositoryProvider.get());
  }

  /**
   * Built from the preference repository only, through the module's leave-rewards method.
   */
  private LoyaltyUnEnrollmentContract.Presenter getPresenter32() {
    return PresenterModule_ProvideLeaveRewardsPresenterFactory.provideLeaveRewardsPresenter(presenterModule, providePreferenceRepositoryProvider.get());
  }

  /**
   * Built from the preference repository only.
   */
  private MainMenuContract.Presenter getPresenter33() {
    return PresenterModule_ProvideMainMenuPresenterFactory.provideMainMenuPresenter(presenterModule, providePreferenceRepositoryProvider.get());
  }

  /**
   * Built from the restaurant repository only.
   */
  private RetroCreditRestaurantContract.Presenter getPresenter34() {
    return PresenterModule_ProvideRetroCreditRestaurantPresenterFactory.provideRetroCreditRestaurantPresenter(presenterModule, provideRestaurantRepositoryProvider.get());
  }

  /**
   * Collects optional modules; every setter returns the same builder so calls can be chained
   * before build().
   */
  public static final class Builder {
    /**
     * Null until set or until build() puts a default AppModule here.
     */
    private AppModule appModule;

    /**
     * Null until set or until build() puts a default ManagerModule here.
     */
    private ManagerModule managerModule;

    /**
     * Null until set or until build() puts a default PresenterModule here.
     */
    private PresenterModule presenterModule;

    /**
     * Private, so builders come only from DaggerManagerComponent.builder() or create().
     */
    private Builder() {
    }

    public Builder appModule(AppModule appModuleParam) {
      // checkNotNull throws NullPointerException on null, so passing null cannot be mistaken for
      // leaving the module unset; calling the setter twice keeps the last module.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public Builder managerModule(ManagerModule managerModuleParam) {
      // Same null rule as appModule; a second call replaces the earlier module.
      this.managerModule = Preconditions.checkNotNull(managerModuleParam);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModuleParam) {
      // Same null rule; the module set here is the one every getPresenterN later uses.
      this.presenterModule = Preconditions.checkNotNull(presenterModuleParam);
      return this;
    }

    /**
     * Each call returns a new component with its own providers and singletons. Defaults are
     * written back into the fields, so a second build() on the same builder reuses those module
     * instances but still makes fresh managers and repositories.
     */
    public ManagerComponent build() {
      // Fills in a default only when no module was set; a module set explicitly is never replaced.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Default ManagerModule from its no-argument constructor.
      if (managerModule == null) {
        this.managerModule = new ManagerModule();
      }
      // Default PresenterModule from its no-argument constructor.
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      // All three modules are non-null here, which the constructor and initialize rely on.
      return new DaggerManagerComponent(appModule, managerModule, presenterModule);
    }
  }
}
