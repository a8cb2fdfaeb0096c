/*
 * Builds one Koin Module whose entries map each listed class, most of them view models, to a
 * factory that creates it. defineModule places each class in a BeanDefinition of kind Factory,
 * together with the root scope qualifier, a null qualifier and a creator object. It wraps that
 * definition in a FactoryInstanceFactory and indexes it under its primary class only. The creator
 * is either a numbered wrapper object, such as ViewModelCreator or ViewModelFactory3, or a named
 * *Definition object, and Koin calls it again on every lookup, so no instance is kept between
 * requests. The module has to be loaded into a Koin application before any of these classes can be
 * resolved, and entries are indexed in source order, which matters where a class appears more than
 * once. The two file annotations let this code call Koin members that are marked as internal API
 * or are otherwise hidden from outside the library.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.bellavia.ViewModelCreator
import com.bellavia.ViewModelFactoryLambda
import com.bellavia.ViewModelInitializer2
import com.bellavia.ViewModelFactory3
import com.bellavia.ViewModelFactory4
import com.bellavia.ViewModelFactory5
import com.bellavia.FillingViewModel
import com.bellavia.MealBuilderWidgetViewModel
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentViewModel
import com.bellavia.ordering.ui.fragment.extras.termsandconditions.ExtrasTermsAndConditionsViewModel
import com.bellavia.ordering.ui.fragment.checkout.CheckoutViewModel
import com.bellavia.CheckoutViewModel3
import com.bellavia.CheckoutViewModel4
import com.bellavia.ArrivalViewModel
import com.bellavia.ProfileSettingsViewModel
import com.bellavia.DeliveryFormViewModel
import com.bellavia.DeliveryInstructionsViewModel
import com.bellavia.PointsRequestViewModel
import com.bellavia.PaymentCardsViewModel
import com.bellavia.ViewModelHolder
import com.bellavia.MinVersionObserver
import com.bellavia.CommitmentSource
import com.bellavia.ordering.ui.fragment.ourcommitment.commitment.CommitmentViewModel
import com.bellavia.ProfileEditViewModel
import com.bellavia.NameValidationViewModel
import com.bellavia.EmailFormViewModel
import com.bellavia.PhoneNumberViewModel
import com.bellavia.OrderViewModel2
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel
import com.bellavia.BirthdayViewModel
import com.bellavia.RewardsExchangeViewModel2
import com.bellavia.SubscriptionViewModel
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintViewModel
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel
import com.bellavia.AccountVerificationViewModel2
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel
import com.bellavia.ActivateViewModel
import com.bellavia.AddPaymentViewModel
import com.bellavia.AddressViewModel
import com.bellavia.AuthViewModel
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel
import com.bellavia.ABTestsViewModel
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentViewModel
import com.bellavia.CheckoutViewModel as DeliveryCheckoutViewModel
import com.bellavia.ClaimViewModel
import com.bellavia.CouponViewModel
import com.bellavia.DefaultViewModel
import com.bellavia.BaseViewModel
import com.bellavia.EmptyTaskException
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.EtaViewModel
import com.bellavia.ExperimentViewModel
import com.bellavia.FeedbackViewModel
import com.bellavia.GiftCardViewModel
import com.bellavia.HealthViewModel
import com.bellavia.ScreenViewModelHolder
import com.bellavia.ListAdapter
import com.bellavia.LeaderboardActivateViewModel
import com.bellavia.LoyaltyViewModel
import com.bellavia.MenuFilterViewModel
import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel
import com.bellavia.MenuItemViewModel2
import com.bellavia.OfferCodeViewModel
import com.bellavia.OrderHistoryCardViewModel
import com.bellavia.OrderHistoryViewModel
import com.bellavia.OrderListViewModel
import com.bellavia.OrderStatusViewModel
import com.bellavia.ParticipantOrderClosureViewModel
import com.bellavia.NutritionViewModel
import com.bellavia.PaymentMethodsViewModel
import com.bellavia.SessionDebugViewModel
import com.bellavia.ProfileCheckViewModel
import com.bellavia.ProfileViewModel
import com.bellavia.PromoViewModel
import com.bellavia.RadioGroupsViewModel
import com.bellavia.ReadyStateViewModel
import com.bellavia.RewardsExtrasViewModel
import com.bellavia.RewardViewModel
import com.bellavia.RestaurantViewModel
import com.bellavia.RewardsExchangeViewModel
import com.bellavia.PromoRewardsViewModel
import com.bellavia.RewardsViewModel4
import com.bellavia.ScanViewModel
import com.bellavia.ScrollableOwner
import com.bellavia.SignUpViewModel
import com.bellavia.StartupViewModel
import com.bellavia.StateHolderViewModel
import com.bellavia.SustainabilityViewModel
import com.bellavia.TargetViewController
import com.bellavia.ordering.ui.fragment.developer.components.textinputs.TextInputsViewModel
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarViewModel
import com.bellavia.ordering.ui.fragment.upgrade.UpgradeViewModel
import com.bellavia.ViewStateModel
import com.bellavia.ordering.ui.fragment.wallet.WalletViewModel
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardViewModel
import com.bellavia.AchievementsViewModel
import com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationViewModel
import com.bellavia.RewardsExchangeViewModel3
import com.bellavia.RewardsViewModel2
import com.bellavia.DeliveryAddressViewModel
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import com.bellavia.ChipotleUPointsViewModel
import com.bellavia.MenuItemDetailViewModel
import com.bellavia.AccountViewModel
import com.bellavia.BottomNavViewModel
import com.bellavia.ActivityScopedViewModel
import com.bellavia.FulfilmentViewModel2
import com.bellavia.CartViewModel2
import com.bellavia.MarkerViewModel
import com.bellavia.QuickRewardsHostViewModel
import com.bellavia.QuickRewardsConsolidatedViewModel
import com.bellavia.OrderViewModel
import com.bellavia.LeaderboardViewModel
import com.bellavia.ChipotleULandingViewModel
import com.bellavia.EmailEntryViewModel
import com.bellavia.UserEmailViewModel
import com.bellavia.SessionViewModel
import com.bellavia.ProfileViewModel3
import com.bellavia.ExplainerViewModel
import com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome.RewardsExplainerWelcomeViewModel
import com.bellavia.PasswordChangeViewModel
import com.bellavia.LoginViewModel
import com.bellavia.LeaveRewardsViewModel
import com.bellavia.LifecycleLaunchObserver
import com.bellavia.TermsViewModel
import com.bellavia.RewardsHistoryViewModel
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusViewModel
import com.bellavia.PaymentViewModel
import com.bellavia.ScanCardViewModel
import com.bellavia.RedeemState
import com.bellavia.ordering.ui.fragment.rewards.SelectBagRewardViewModel
import com.bellavia.OffersViewModel2
import com.bellavia.StoreViewModel
import com.bellavia.SettingsViewModel
import com.bellavia.ordering.ui.activity.developer.compose.screens.health.HealthViewModel as ComposeHealthViewModel
import com.bellavia.DealsViewModel
import com.bellavia.ProfilePreferencesViewModel
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryViewModel
import com.bellavia.ScreenState
import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoViewModel
import com.bellavia.OrderItemModel
import com.bellavia.RewardsViewModel5
import com.bellavia.DeliveryAddressViewModel2
import com.bellavia.ConsentViewModel
import com.bellavia.HomeViewModel
import com.bellavia.MenuItemViewModel
import com.bellavia.FulfilmentViewModel
import com.bellavia.CartRepository3
import com.bellavia.RestaurantViewModel2
import com.bellavia.FeatureFlagViewModel
import com.bellavia.MenuEntry
import com.bellavia.RewardsViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Built once, when this file's class is first initialised. Every definition is added in the apply
 * block before the value can be read, so readers never see a partly filled Module.
 */
public val module: Module = Module(false).apply { defineModule() }

// Registers every definition below as a factory in the root scope.
public fun Module.defineModule(): Unit {
  // This one value is passed to all 159 entries, so every entry gets the same kind. To give a
  // single entry a different kind, change that line's argument rather than this local.
  val kind = Kind.Factory
  // Read once and used by every entry as its scope qualifier, so each definition belongs to the
  // root scope and can be resolved from the Koin instance directly without opening a scope. Koin
  // forms an entry's index key from the class, the qualifier and this scope qualifier. Because the
  // qualifier is null in every entry and this value is fixed, the class alone separates one
  // entry's key from another's.
  val rootQualifier = ScopeRegistry.rootScopeQualifier
  // Every entry has the same shape: class literal, null, a numbered ViewModelCreator,
  // ViewModelFactory3, ViewModelFactory4, ViewModelInitializer2, ViewModelFactory5 or
  // ViewModelFactoryLambda object, kind and emptyList(). Because the null third argument never
  // changes, two entries can differ only in their class and numbered object. The numbers are used
  // once each per wrapper: ViewModelCreator, ViewModelFactory3, ViewModelFactory4,
  // ViewModelInitializer2 and ViewModelFactory5 each cover 0 to 29, and ViewModelFactoryLambda
  // covers 0 to 3 and 5 to 7. Reusing a wrapper with a number already listed would create a second
  // entry that matches an existing one.
  // The start's view models (IntroActivity's, MainActivity's, the home tab's) are registered with
  // their own *Definition objects instead; their numbered cases call the same objects.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, BaseViewModel::class, null, ViewModelCreator(0), kind, emptyList())))
  // The wrapper number is not tied to position. ViewModelInitializer2(25) is registered here, and
  // the later ViewModelInitializer2 run goes 21, 22, 23, 24 and then 26, passing over the 25 used
  // here. To find a free number, search the whole function for the wrapper name, not just the
  // neighbouring lines.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ChasePaymentViewModel::class, null, ViewModelInitializer2(25), kind, emptyList())))
  // Each FactoryInstanceFactory goes only to indexPrimaryType, and the secondary-type list is
  // emptyList(), so every entry is found only by its exact class. Asking Koin for a supertype or
  // interface of AchievementsViewModel will not reach this entry. ViewModelFactory5(7) here fills
  // a gap in the later ViewModelFactory5 run.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AchievementsViewModel::class, null, ViewModelFactory5(7), kind, emptyList())))
  // ViewModelFactory5(19) is likewise out of sequence: the later run goes 18, 20, 21, so 19
  // appears only here.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SingleAchievementCelebrationViewModel::class, null, ViewModelFactory5(19), kind, emptyList())))
  // One of four numbered ViewModelFactoryLambda entries in the function, which use 0, 1, 2 and 3.
  // The others are for ToolbarViewModel, RadioGroupsViewModel and
  // ParticipantOrderClosureViewModel.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsExchangeViewModel::class, null, ViewModelFactoryLambda(1), kind, emptyList())))
  // ViewModelCreator(10) sits outside the main ViewModelCreator run, which goes from 8 to 12
  // around StartupViewModelDefinition. 11 is registered further down for FeedbackViewModel.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AchievementDetailsViewModel::class, null, ViewModelCreator(10), kind, emptyList())))
  // EmptyTaskException gets the same kind, qualifier and wrapper shape as the view models. A
  // BeanDefinition only needs a class and a creator, so nothing in this function checks that a
  // registered type is a view model.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EmptyTaskException::class, null, ViewModelCreator(23), kind, emptyList())))
  // ViewModelFactory3(5) is the only use of 5 for that wrapper. The later ViewModelFactory3 run
  // goes 0, 1, 2, 4, 6, and 3 is picked up near the end for FeedbackConfirmationViewModel.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ExtrasTermsAndConditionsViewModel::class, null, ViewModelFactory3(5), kind, emptyList())))
  // A named definition object goes in the same slot as the numbered wrappers. BeanDefinition
  // expects a Koin Definition there: a function of a Scope and its ParametersHolder that returns
  // the instance. This object therefore has to fit that type, just as the numbered wrappers do.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MinVersionObserver::class, null, MinVersionObserverDefinition, kind, emptyList())))
  // ViewModelFactory3(29) is the highest ViewModelFactory3 number. The main run below stops at 28,
  // and 25 is used later for the second OrderDetailsViewModel entry.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FoodprintViewModel::class, null, ViewModelFactory3(29), kind, emptyList())))
  // ViewModelCreator(22) and (23) are both used in this opening block, so the main
  // ViewModelCreator run below goes from 21 straight to 24.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SustainabilityViewModel::class, null, ViewModelCreator(22), kind, emptyList())))
  // ViewModelFactory4(8) and ViewModelFactory4(20) are both used in this opening block. The main
  // ViewModelFactory4 run near the end has no 8 and no 20.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsExchangeViewModel3::class, null, ViewModelFactory4(8), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsViewModel2::class, null, ViewModelFactory4(20), kind, emptyList())))
  // ExperimentViewModel is registered here with ViewModelInitializer2(2) and again below with
  // ViewModelInitializer2(20), and both use the same null third argument. What happens to the
  // earlier entry depends on how Module.indexPrimaryType treats a repeated class. If that handling
  // keeps the last entry, moving either line changes which one it keeps.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ExperimentViewModel::class, null, ViewModelInitializer2(2), kind, emptyList())))
  // OrderStatusViewModel sits between the two ExperimentViewModel entries, but its class differs.
  // Its key is therefore separate, and moving it does not change which ExperimentViewModel entry
  // is used.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderStatusViewModel::class, null, ViewModelInitializer2(14), kind, emptyList())))
  // This is the second ExperimentViewModel entry. Its position after the ViewModelInitializer2(2)
  // entry matters whenever Module.indexPrimaryType depends on the order of repeated classes.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ExperimentViewModel::class, null, ViewModelInitializer2(20), kind, emptyList())))
  // Start of a ViewModelInitializer2 run from 21 to 29. 25 is absent because ChasePaymentViewModel
  // uses it at the top, and 0 to 19 are registered near the end of the function.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderListViewModel::class, null, ViewModelInitializer2(21), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, NutritionViewModel::class, null, ViewModelInitializer2(22), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MenuFilterViewModel::class, null, ViewModelInitializer2(23), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CouponViewModel::class, null, ViewModelInitializer2(24), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfileCheckViewModel::class, null, ViewModelInitializer2(26), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AddressViewModel::class, null, ViewModelInitializer2(27), kind, emptyList())))
  // First of three EmptyViewModel entries, this one with ViewModelInitializer2(28); the others use
  // ViewModelFactory5(29) and ViewModelFactory4(11). All three share the class, the null qualifier
  // and the root scope, so they map to one key. Which creator a lookup reaches depends on how
  // repeated keys are handled; if the last one is kept, it is the ViewModelFactory4(11) entry.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EmptyViewModel::class, null, ViewModelInitializer2(28), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ScanViewModel::class, null, ViewModelInitializer2(29), kind, emptyList())))
  // The ViewModelFactory5 run starts at 1 here. 0, 11 and 22 are registered later for
  // RewardsHistoryViewModel, ParticipantOrderStatusViewModel and PaymentViewModel, and 7 and 19
  // are used at the top.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DeliveryAddressViewModel::class, null, ViewModelFactory5(1), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HomeNavViewModel::class, null, ViewModelFactory5(2), kind, emptyList())))
  // Named definition objects are mixed into the numbered run without taking a number, so the
  // ViewModelFactory5 sequence simply resumes at 4 after this entry.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ChipotleUPointsViewModel::class, null, ChipotleUPointsViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MenuItemDetailViewModel::class, null, ViewModelFactory5(4), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AccountViewModel::class, null, ViewModelFactory5(5), kind, emptyList())))
  // BottomNavViewModel, ActivityScopedViewModel and FulfilmentViewModel2 each have their own named
  // definition object. The ViewModelFactory5 numbers resume at 10 after them.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, BottomNavViewModel::class, null, BottomNavViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ActivityScopedViewModel::class, null, ActivityScopedViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FulfilmentViewModel2::class, null, FulfilmentViewModel2Definition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CartViewModel2::class, null, ViewModelFactory5(10), kind, emptyList())))
  // ViewModelFactory5 passes over 11 between CartViewModel2 and MarkerViewModel; 11 is used later
  // for ParticipantOrderStatusViewModel.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MarkerViewModel::class, null, ViewModelFactory5(12), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, QuickRewardsHostViewModel::class, null, ViewModelFactory5(13), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, QuickRewardsConsolidatedViewModel::class, null, ViewModelFactory5(14), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderViewModel::class, null, ViewModelFactory5(15), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LeaderboardViewModel::class, null, ViewModelFactory5(16), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ChipotleULandingViewModel::class, null, ViewModelFactory5(17), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EmailEntryViewModel::class, null, ViewModelFactory5(18), kind, emptyList())))
  // ViewModelFactory5 goes from 18 to 20 because 19 is used at the top for
  // SingleAchievementCelebrationViewModel.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, UserEmailViewModel::class, null, ViewModelFactory5(20), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SessionViewModel::class, null, ViewModelFactory5(21), kind, emptyList())))
  // First of two DefaultViewModel entries; the second uses ViewModelCreator(8). Both have the same
  // class and null qualifier, so they land on one key. The later line is the one that takes effect
  // if repeated keys keep the last entry.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DefaultViewModel::class, null, ViewModelFactory5(23), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfileViewModel3::class, null, ViewModelFactory5(24), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ExplainerViewModel::class, null, ViewModelFactory5(25), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsExplainerWelcomeViewModel::class, null, ViewModelFactory5(26), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PasswordChangeViewModel::class, null, ViewModelFactory5(27), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoginViewModel::class, null, ViewModelFactory5(28), kind, emptyList())))
  // Second EmptyViewModel entry, with ViewModelFactory5(29), the last number of the
  // ViewModelFactory5 run.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EmptyViewModel::class, null, ViewModelFactory5(29), kind, emptyList())))
  // ViewModelFactoryLambda(0) and (2) are here. 1 is used at the top for RewardsExchangeViewModel,
  // and 3 follows later for ParticipantOrderClosureViewModel.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ToolbarViewModel::class, null, ViewModelFactoryLambda(0), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RadioGroupsViewModel::class, null, ViewModelFactoryLambda(2), kind, emptyList())))
  // The main ViewModelCreator run goes from 1 toward 29 with gaps. 0 is BaseViewModel at the top,
  // 10 and 11 are registered elsewhere, and 22 and 23 are used in the opening block.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ButtonsViewModel::class, null, ViewModelCreator(1), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, TargetViewController::class, null, ViewModelCreator(2), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ViewStateModel::class, null, ViewModelCreator(3), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EtaViewModel::class, null, ViewModelCreator(4), kind, emptyList())))
  // HealthViewModel here is com.bellavia.HealthViewModel. The HealthViewModel from the developer
  // compose screens package is imported as ComposeHealthViewModel and registered separately with
  // ViewModelFactory4(7), so the two have different keys.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HealthViewModel::class, null, ViewModelCreator(5), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PaymentMethodsViewModel::class, null, ViewModelCreator(6), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, StateHolderViewModel::class, null, ViewModelCreator(7), kind, emptyList())))
  // Second DefaultViewModel entry. It comes after the ViewModelFactory5(23) entry, and that order
  // decides which one takes effect whenever Koin keeps the last of a repeated key.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DefaultViewModel::class, null, ViewModelCreator(8), kind, emptyList())))
  // StartupViewModel goes through its own named object, and the ViewModelCreator numbers resume at
  // 12 after it.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, StartupViewModel::class, null, StartupViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, UpgradeViewModel::class, null, ViewModelCreator(12), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ReadyStateViewModel::class, null, ViewModelCreator(13), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, TextInputsViewModel::class, null, ViewModelCreator(14), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsViewModel4::class, null, ViewModelCreator(15), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OfferCodeViewModel::class, null, ViewModelCreator(16), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ScrollableOwner::class, null, ViewModelCreator(17), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, UpdateVerificationPhoneNumberViewModel::class, null, ViewModelCreator(18), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AccountVerificationViewModel2::class, null, ViewModelCreator(19), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AuthViewModel::class, null, ViewModelCreator(20), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SignUpViewModel::class, null, ViewModelCreator(21), kind, emptyList())))
  // Written fully qualified because the simple name OrderHistoryViewModel is already bound by the
  // import of com.bellavia.OrderHistoryViewModel. That class is registered separately with
  // ViewModelInitializer2(19). The two classes differ, so they have different keys and these two
  // entries do not replace each other.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel::class, null, ViewModelCreator(24), kind, emptyList())))
  // First of two OrderDetailsViewModel entries; the second uses ViewModelFactory3(25). The same
  // number under a different wrapper is a distinct object, but the class is the same, so both
  // entries map to one key.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderDetailsViewModel::class, null, ViewModelCreator(25), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderHistoryCardViewModel::class, null, ViewModelCreator(26), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AddPaymentViewModel::class, null, ViewModelCreator(27), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ListAdapter::class, null, ViewModelCreator(28), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, NestedGroupMealSelectorViewModel::class, null, ViewModelCreator(29), kind, emptyList())))
  // The main ViewModelFactory3 run goes from 0 to 28. 3, 14 and 25 are registered further down,
  // and 5 and 29 are used in the opening block.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FillingViewModel::class, null, ViewModelFactory3(0), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MealBuilderWidgetViewModel::class, null, ViewModelFactory3(1), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FullScreenErrorViewModel::class, null, ViewModelFactory3(2), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ErrorComponentViewModel::class, null, ViewModelFactory3(4), kind, emptyList())))
  // CheckoutViewModel here is the class from the ordering checkout fragment package.
  // com.bellavia.CheckoutViewModel is imported under the alias DeliveryCheckoutViewModel to avoid
  // the name clash, and it has its own entry with ViewModelInitializer2(0).
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CheckoutViewModel::class, null, ViewModelFactory3(6), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CheckoutViewModel3::class, null, ViewModelFactory3(7), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CheckoutViewModel4::class, null, ViewModelFactory3(8), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ArrivalViewModel::class, null, ViewModelFactory3(9), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfileSettingsViewModel::class, null, ViewModelFactory3(10), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DeliveryFormViewModel::class, null, ViewModelFactory3(11), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DeliveryInstructionsViewModel::class, null, ViewModelFactory3(12), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AddGiftCardViewModel::class, null, ViewModelFactory3(13), kind, emptyList())))
  // ViewModelFactory3 passes over 14 here; PointsRequestViewModel uses it further down.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PaymentCardsViewModel::class, null, ViewModelFactory3(15), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ViewModelHolder::class, null, ViewModelFactory3(16), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CommitmentSource::class, null, ViewModelFactory3(18), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CommitmentViewModel::class, null, ViewModelFactory3(19), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfileEditViewModel::class, null, ViewModelFactory3(20), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, NameValidationViewModel::class, null, ViewModelFactory3(21), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EmailFormViewModel::class, null, ViewModelFactory3(22), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PhoneNumberViewModel::class, null, ViewModelFactory3(23), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderViewModel2::class, null, ViewModelFactory3(24), kind, emptyList())))
  // ViewModelFactory3 passes over 25 between OrderViewModel2 and BirthdayViewModel; 25 is used for
  // the second OrderDetailsViewModel entry.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, BirthdayViewModel::class, null, ViewModelFactory3(26), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsExchangeViewModel2::class, null, ViewModelFactory3(27), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SubscriptionViewModel::class, null, ViewModelFactory3(28), kind, emptyList())))
  // ViewModelFactory4 5, 16 and 27 are used in this small group, and the main ViewModelFactory4
  // run near the end does not repeat them.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LeaveRewardsViewModel::class, null, ViewModelFactory4(5), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LifecycleLaunchObserver::class, null, ViewModelFactory4(16), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, TermsViewModel::class, null, ViewModelFactory4(27), kind, emptyList())))
  // ViewModelInitializer2(8) and (19) are out of sequence here. The final ViewModelInitializer2
  // run goes from 7 to 9 and stops at 18.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LoyaltyViewModel::class, null, ViewModelInitializer2(8), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderHistoryViewModel::class, null, ViewModelInitializer2(19), kind, emptyList())))
  // ViewModelFactory5 0, 11 and 22 fill the gaps left in the main ViewModelFactory5 run.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsHistoryViewModel::class, null, ViewModelFactory5(0), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ParticipantOrderStatusViewModel::class, null, ViewModelFactory5(11), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PaymentViewModel::class, null, ViewModelFactory5(22), kind, emptyList())))
  // ViewModelFactoryLambda(3) is the highest ViewModelFactoryLambda number before the home tab's
  // three at the end. The other five wrappers use every number from 0 to 29.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ParticipantOrderClosureViewModel::class, null, ViewModelFactoryLambda(3), kind, emptyList())))
  // ViewModelCreator(11) fills the gap between 10, used for AchievementDetailsViewModel at the
  // top, and 12 in the main run.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FeedbackViewModel::class, null, ViewModelCreator(11), kind, emptyList())))
  // ViewModelFactory3 3, 14 and 25 fill the gaps left in the main ViewModelFactory3 run.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FeedbackConfirmationViewModel::class, null, ViewModelFactory3(3), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PointsRequestViewModel::class, null, ViewModelFactory3(14), kind, emptyList())))
  // Second OrderDetailsViewModel entry. It comes after the ViewModelCreator(25) entry, so if a
  // repeated key keeps the last one, lookups create OrderDetailsViewModel through
  // ViewModelFactory3(25).
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderDetailsViewModel::class, null, ViewModelFactory3(25), kind, emptyList())))
  // The main ViewModelFactory4 run goes from 0 to 29. Numbers already taken above (5, 8, 16, 20
  // and 27) do not appear in it, and HomeViewModelDefinition sits between 19 and 22.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ScanCardViewModel::class, null, ViewModelFactory4(0), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RedeemState::class, null, ViewModelFactory4(1), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SelectBagRewardViewModel::class, null, ViewModelFactory4(2), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OffersViewModel2::class, null, ViewModelFactory4(3), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, StoreViewModel::class, null, ViewModelFactory4(4), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SettingsViewModel::class, null, ViewModelFactory4(6), kind, emptyList())))
  // ComposeHealthViewModel is the import alias for the developer compose screens' HealthViewModel.
  // The alias keeps its simple name from clashing with com.bellavia.HealthViewModel.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ComposeHealthViewModel::class, null, ViewModelFactory4(7), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DealsViewModel::class, null, ViewModelFactory4(9), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfilePreferencesViewModel::class, null, ViewModelFactory4(10), kind, emptyList())))
  // Third and last EmptyViewModel entry. As the last of the three, it is the one a lookup reaches
  // if repeated keys keep the final entry; moving it above the others changes that.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, EmptyViewModel::class, null, ViewModelFactory4(11), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, AchievementHistoryViewModel::class, null, ViewModelFactory4(12), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ScreenState::class, null, ViewModelFactory4(13), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PickUpOptionsInfoViewModel::class, null, ViewModelFactory4(14), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, OrderItemModel::class, null, ViewModelFactory4(15), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsViewModel5::class, null, ViewModelFactory4(17), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DeliveryAddressViewModel2::class, null, ViewModelFactory4(18), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ConsentViewModel::class, null, ViewModelFactory4(19), kind, emptyList())))
  // HomeViewModel has a named definition object rather than a ViewModelFactory4 number.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HomeViewModel::class, null, HomeViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MenuItemViewModel::class, null, ViewModelFactory4(22), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FulfilmentViewModel::class, null, ViewModelFactory4(23), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, CartRepository3::class, null, ViewModelFactory4(24), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RestaurantViewModel2::class, null, ViewModelFactory4(25), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FeatureFlagViewModel::class, null, ViewModelFactory4(26), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MenuEntry::class, null, ViewModelFactory4(28), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsViewModel::class, null, ViewModelFactory4(29), kind, emptyList())))
  // Final ViewModelInitializer2 run from 0 to 18. 2 is used by the first ExperimentViewModel
  // entry, 8 by LoyaltyViewModel and 14 by OrderStatusViewModel, so those three numbers do not
  // appear here.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, DeliveryCheckoutViewModel::class, null, ViewModelInitializer2(0), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ClaimViewModel::class, null, ViewModelInitializer2(1), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PromoViewModel::class, null, ViewModelInitializer2(3), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, PromoRewardsViewModel::class, null, ViewModelInitializer2(4), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ProfileViewModel::class, null, ViewModelInitializer2(5), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardsExtrasViewModel::class, null, ViewModelInitializer2(6), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ActivateViewModel::class, null, ViewModelInitializer2(7), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, LeaderboardActivateViewModel::class, null, ViewModelInitializer2(9), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RestaurantViewModel::class, null, ViewModelInitializer2(10), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, MenuItemViewModel2::class, null, ViewModelInitializer2(11), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, GiftCardViewModel::class, null, ViewModelInitializer2(12), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, RewardViewModel::class, null, ViewModelInitializer2(13), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, WalletViewModel::class, null, ViewModelInitializer2(15), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, SessionDebugViewModel::class, null, ViewModelInitializer2(16), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ABTestsViewModel::class, null, ViewModelInitializer2(17), kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ScreenViewModelHolder::class, null, ViewModelInitializer2(18), kind, emptyList())))
  // The last seven entries all use named definition objects. Several classes in them have no
  // import, so Kotlin resolves them from this file's own package.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, HomeCartViewModel::class, null, HomeCartViewModelDefinition, kind, emptyList())))
  // PointsViewModel is written fully qualified from the rewards fragment package. No import brings
  // it in, so the qualified name is what identifies the class.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, com.bellavia.ordering.ui.fragment.rewards.PointsViewModel::class, null, PointsViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ConsolidatedExtrasViewModel::class, null, ConsolidatedExtrasViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, ConsolidatedRewardsExchangeViewModel::class, null, ConsolidatedRewardsExchangeViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, FPSSparkleViewModel::class, null, FPSSparkleViewModelDefinition, kind, emptyList())))
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, BasketController::class, null, BasketControllerDefinition, kind, emptyList())))
  // Last entry in the function, so no later line can repeat its key. A new entry added below would
  // be indexed after every other one, which matters only if it repeats an existing class.
  indexPrimaryType(FactoryInstanceFactory(BeanDefinition(rootQualifier, com.bellavia.ordering.ui.activity.developer.DeveloperViewModel::class, null, DeveloperViewModelDefinition, kind, emptyList())))
}
