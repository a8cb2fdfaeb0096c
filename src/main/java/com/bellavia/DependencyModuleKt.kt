@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import com.bellavia.ViewModelCreator as o7g
import com.bellavia.ViewModelFactoryLambda as t7g
import com.bellavia.ViewModelInitializer2 as r7g
import com.bellavia.ViewModelFactory3 as p7g
import com.bellavia.ViewModelFactory4 as q7g
import com.bellavia.ViewModelFactory5 as s7g
import com.bellavia.FillingViewModel as zc9
import com.bellavia.MealBuilderWidgetViewModel as dd9
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel as ek6
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel as tm5
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentViewModel as w65
import com.bellavia.ordering.ui.fragment.extras.termsandconditions.ExtrasTermsAndConditionsViewModel as ui5
import com.bellavia.ordering.ui.fragment.checkout.CheckoutViewModel as j72
import com.bellavia.CheckoutViewModel3 as e52
import com.bellavia.CheckoutViewModel4 as m62
import com.bellavia.ArrivalViewModel as asa
import com.bellavia.ProfileSettingsViewModel as ovd
import com.bellavia.DeliveryFormViewModel as ug4
import com.bellavia.DeliveryInstructionsViewModel as ph4
import com.bellavia.PointsRequestViewModel as yhb
import com.bellavia.PaymentCardsViewModel as f5b
import com.bellavia.ViewModelHolder as hdg
import com.bellavia.MinVersionObserver as v59
import com.bellavia.CommitmentSource as rsa
import com.bellavia.ordering.ui.fragment.ourcommitment.commitment.CommitmentViewModel as jm2
import com.bellavia.ProfileEditViewModel as mbb
import com.bellavia.NameValidationViewModel as fnf
import com.bellavia.EmailFormViewModel as kmf
import com.bellavia.PhoneNumberViewModel as pof
import com.bellavia.OrderViewModel2 as ulf
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel as jad
import com.bellavia.BirthdayViewModel as glf
import com.bellavia.RewardsExchangeViewModel2 as joc
import com.bellavia.SubscriptionViewModel as uie
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintViewModel as x56
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel as iqf
import com.bellavia.AccountVerificationViewModel2 as mxf
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel as sb
import com.bellavia.ActivateViewModel as x1c
import com.bellavia.AddPaymentViewModel as in0
import com.bellavia.AddressViewModel as at5
import com.bellavia.AuthViewModel as ao2
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel as yr1
import com.bellavia.ABTestsViewModel as e0
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentViewModel as h42
import com.bellavia.CheckoutViewModel as gm
import com.bellavia.ClaimViewModel as irc
import com.bellavia.CouponViewModel as lp0
import com.bellavia.DefaultViewModel as cl4
import com.bellavia.BaseViewModel as td1
import com.bellavia.EmptyTaskException as k71
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel as fs5
import com.bellavia.EtaViewModel as iye
import com.bellavia.ExperimentViewModel as dh1
import com.bellavia.FeedbackViewModel as ao5
import com.bellavia.GiftCardViewModel as nj1
import com.bellavia.HealthViewModel as n27
import com.bellavia.ScreenViewModelHolder as ehf
import com.bellavia.ListAdapter as hua
import com.bellavia.LeaderboardActivateViewModel as di8
import com.bellavia.LoyaltyViewModel as yqc
import com.bellavia.MenuFilterViewModel as w1b
import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel as t5a
import com.bellavia.MenuItemViewModel2 as xif
import com.bellavia.OfferCodeViewModel as po
import com.bellavia.OrderHistoryCardViewModel as n0g
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel as qna
import com.bellavia.OrderHistoryViewModel as b05
import com.bellavia.OrderListViewModel as w55
import com.bellavia.OrderStatusViewModel as x6b
import com.bellavia.ParticipantOrderClosureViewModel as m1b
import com.bellavia.NutritionViewModel as ifa
import com.bellavia.PaymentMethodsViewModel as am5
import com.bellavia.SessionDebugViewModel as tld
import com.bellavia.ProfileCheckViewModel as bj9
import com.bellavia.ProfileViewModel as ad2
import com.bellavia.PromoViewModel as cc2
import com.bellavia.RadioGroupsViewModel as ezb
import com.bellavia.ReadyStateViewModel as p3e
import com.bellavia.RewardsExtrasViewModel as w1c
import com.bellavia.RewardViewModel as aj1
import com.bellavia.RestaurantViewModel as erb
import com.bellavia.RewardsExchangeViewModel as bh5
import com.bellavia.PromoRewardsViewModel as id2
import com.bellavia.RewardsViewModel4 as mx9
import com.bellavia.ScanViewModel as ocb
import com.bellavia.ScrollableOwner as ayf
import com.bellavia.SignUpViewModel as nvd
import com.bellavia.StartupViewModel as qq7
import com.bellavia.StateHolderViewModel as vk4
import com.bellavia.SustainabilityViewModel as w56
import com.bellavia.TargetViewController as rr1
import com.bellavia.ordering.ui.fragment.developer.components.textinputs.TextInputsViewModel as bye
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarViewModel as h5f
import com.bellavia.ordering.ui.fragment.upgrade.UpgradeViewModel as uqf
import com.bellavia.ViewStateModel as dq2
import com.bellavia.ordering.ui.fragment.wallet.WalletViewModel as cd3
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardViewModel as ck
import com.bellavia.AchievementsViewModel as jb
import com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationViewModel as twd
import com.bellavia.RewardsExchangeViewModel3 as lo4
import com.bellavia.RewardsViewModel2 as ij5
import com.bellavia.DeliveryAddressViewModel as vh4
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel as i77
import com.bellavia.ChipotleUPointsViewModel as x67
import com.bellavia.MenuItemDetailViewModel as v7f
import com.bellavia.AccountViewModel as ab
import com.bellavia.BottomNavViewModel as v6f
import com.bellavia.ActivityScopedViewModel as hsd
import com.bellavia.FulfilmentViewModel2 as c97
import com.bellavia.CartViewModel2 as x91
import com.bellavia.MarkerViewModel as m29
import com.bellavia.QuickRewardsHostViewModel as nxb
import com.bellavia.QuickRewardsConsolidatedViewModel as exb
import com.bellavia.OrderViewModel as jyb
import com.bellavia.LeaderboardViewModel as xi8
import com.bellavia.ChipotleULandingViewModel as ud2
import com.bellavia.EmailEntryViewModel as d76
import com.bellavia.UserEmailViewModel as n66
import com.bellavia.SessionViewModel as u66
import com.bellavia.DefaultViewModel as aof
import com.bellavia.ProfileViewModel3 as hqc
import com.bellavia.ExplainerViewModel as cpc
import com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome.RewardsExplainerWelcomeViewModel as gpc
import com.bellavia.PasswordChangeViewModel as lof
import com.bellavia.LoginViewModel as py8
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel as u15
import com.bellavia.LeaveRewardsViewModel as sj8
import com.bellavia.LifecycleLaunchObserver as fmd
import com.bellavia.TermsViewModel as qnc
import com.bellavia.RewardsHistoryViewModel as qpc
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusViewModel as s1b
import com.bellavia.PaymentViewModel as x8a
import com.bellavia.ScanCardViewModel as xad
import com.bellavia.RedeemState as p9d
import com.bellavia.ordering.ui.fragment.rewards.SelectBagRewardViewModel as ggd
import com.bellavia.OffersViewModel2 as d97
import com.bellavia.StoreViewModel as i5f
import com.bellavia.SettingsViewModel as eq2
import com.bellavia.ordering.ui.activity.developer.compose.screens.health.HealthViewModel as o27
import com.bellavia.DealsViewModel as zr1
import com.bellavia.ProfilePreferencesViewModel as bm5
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel as mze
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryViewModel as gc
import com.bellavia.ScreenState as bi5
import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoViewModel as vcb
import com.bellavia.OrderItemModel as jkc
import com.bellavia.RewardsViewModel5 as pw9
import com.bellavia.DeliveryAddressViewModel2 as lz6
import com.bellavia.ConsentViewModel as a68
import com.bellavia.HomeViewModel as o67
import com.bellavia.MenuItemViewModel as qk
import com.bellavia.FulfilmentViewModel as bo0
import com.bellavia.CartRepository3 as qh0
import com.bellavia.RestaurantViewModel2 as sg
import com.bellavia.FeatureFlagViewModel as jud
import com.bellavia.MenuEntry as koc
import com.bellavia.RewardsViewModel as flc
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition as dg1
import org.koin.core.definition.Kind as k98
import org.koin.core.instance.FactoryInstanceFactory as sj5
import org.koin.core.module.Module as np9
import org.koin.core.registry.ScopeRegistry

/**
 * Built once, when this file's class is first initialised. Every definition is added in the apply
 * block before the value can be read, so readers never see a partly filled np9.
 */
public val module: np9 = np9(false).apply { defineModule() }

// Registers every definition below as a factory in the root scope.
public fun np9.defineModule(): Unit {
  // This one value is passed to all 159 entries, so every entry gets the same kind. To give a
  // single entry a different kind, change that line's argument rather than this local.
  val kind = k98.Factory
  val rootQualifier = ScopeRegistry.rootScopeQualifier
  // Every entry has the same shape: class literal, null, a numbered o7g/p7g/q7g/r7g/s7g/t7g
  // object, kind and emptyList(). Because the null third argument never changes, two entries can
  // differ only in their class and numbered object. The numbers are used once each per wrapper:
  // o7g, p7g, q7g, r7g and s7g each cover 0 to 29, and t7g covers 0 to 3 and 5 to 7. Reusing a wrapper with a
  // number already listed would create a second entry that matches an existing one.
  // The start's view models (IntroActivity's, MainActivity's, the home tab's) are registered with
  // their own *Definition objects instead; their old numbered cases call the same objects.
  indexPrimaryType(sj5(dg1(rootQualifier, td1::class, null, o7g(0), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, h42::class, null, r7g(25), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, jb::class, null, s7g(7), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, twd::class, null, s7g(19), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, bh5::class, null, t7g(1), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, sb::class, null, o7g(10), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, k71::class, null, o7g(23), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ui5::class, null, p7g(5), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, v59::class, null, MinVersionObserverDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, x56::class, null, p7g(29), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, w56::class, null, o7g(22), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, lo4::class, null, q7g(8), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ij5::class, null, q7g(20), kind, emptyList())))
  // dh1 is registered here with r7g(2) and again below with r7g(20), and both use the same null
  // third argument. What happens to the earlier entry depends on how b and np9 treat a repeated
  // class. If that handling keeps the last entry, moving either line changes which one it keeps.
  indexPrimaryType(sj5(dg1(rootQualifier, dh1::class, null, r7g(2), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, x6b::class, null, r7g(14), kind, emptyList())))
  // This is the second dh1 entry. Its position after the r7g(2) entry matters whenever b or np9
  // depend on the order of repeated classes.
  indexPrimaryType(sj5(dg1(rootQualifier, dh1::class, null, r7g(20), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, w55::class, null, r7g(21), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ifa::class, null, r7g(22), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, w1b::class, null, r7g(23), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, lp0::class, null, r7g(24), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, bj9::class, null, r7g(26), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, at5::class, null, r7g(27), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, fs5::class, null, r7g(28), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ocb::class, null, r7g(29), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, vh4::class, null, s7g(1), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, i77::class, null, s7g(2), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, x67::class, null, ChipotleUPointsViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, v7f::class, null, s7g(4), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ab::class, null, s7g(5), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, v6f::class, null, BottomNavViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, hsd::class, null, ActivityScopedViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, c97::class, null, FulfilmentViewModel2Definition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, x91::class, null, s7g(10), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, m29::class, null, s7g(12), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, nxb::class, null, s7g(13), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, exb::class, null, s7g(14), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, jyb::class, null, s7g(15), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, xi8::class, null, s7g(16), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ud2::class, null, s7g(17), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, d76::class, null, s7g(18), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, n66::class, null, s7g(20), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, u66::class, null, s7g(21), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, aof::class, null, s7g(23), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, hqc::class, null, s7g(24), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, cpc::class, null, s7g(25), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, gpc::class, null, s7g(26), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, lof::class, null, s7g(27), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, py8::class, null, s7g(28), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, u15::class, null, s7g(29), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, h5f::class, null, t7g(0), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ezb::class, null, t7g(2), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, yr1::class, null, o7g(1), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, rr1::class, null, o7g(2), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, dq2::class, null, o7g(3), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, iye::class, null, o7g(4), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, n27::class, null, o7g(5), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, am5::class, null, o7g(6), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, vk4::class, null, o7g(7), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, cl4::class, null, o7g(8), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, qq7::class, null, StartupViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, uqf::class, null, o7g(12), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, p3e::class, null, o7g(13), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, bye::class, null, o7g(14), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, mx9::class, null, o7g(15), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, po::class, null, o7g(16), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ayf::class, null, o7g(17), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, iqf::class, null, o7g(18), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, mxf::class, null, o7g(19), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ao2::class, null, o7g(20), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, nvd::class, null, o7g(21), kind, emptyList())))
  // The class is written with its full package path instead of an import. Shortening it means
  // adding an import that does not clash with other imports in this file.
  indexPrimaryType(sj5(dg1(rootQualifier, com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel::class, null, o7g(24), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, qna::class, null, o7g(25), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, n0g::class, null, o7g(26), kind, emptyList())))
  // The alias is in0: `in` is a Kotlin keyword, and a backticked keyword alias does not resolve.
  indexPrimaryType(sj5(dg1(rootQualifier, in0::class, null, o7g(27), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, hua::class, null, o7g(28), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, t5a::class, null, o7g(29), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, zc9::class, null, p7g(0), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, dd9::class, null, p7g(1), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ek6::class, null, p7g(2), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, w65::class, null, p7g(4), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, j72::class, null, p7g(6), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, e52::class, null, p7g(7), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, m62::class, null, p7g(8), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, asa::class, null, p7g(9), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ovd::class, null, p7g(10), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ug4::class, null, p7g(11), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ph4::class, null, p7g(12), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ck::class, null, p7g(13), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, f5b::class, null, p7g(15), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, hdg::class, null, p7g(16), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, rsa::class, null, p7g(18), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, jm2::class, null, p7g(19), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, mbb::class, null, p7g(20), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, fnf::class, null, p7g(21), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, kmf::class, null, p7g(22), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, pof::class, null, p7g(23), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ulf::class, null, p7g(24), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, glf::class, null, p7g(26), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, joc::class, null, p7g(27), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, uie::class, null, p7g(28), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, sj8::class, null, q7g(5), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, fmd::class, null, q7g(16), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, qnc::class, null, q7g(27), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, yqc::class, null, r7g(8), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, b05::class, null, r7g(19), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, qpc::class, null, s7g(0), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, s1b::class, null, s7g(11), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, x8a::class, null, s7g(22), kind, emptyList())))
  // t7g(3) is the highest t7g number before the home tab's three at the end. The other five wrappers use every number from 0 to
  // 29.
  indexPrimaryType(sj5(dg1(rootQualifier, m1b::class, null, t7g(3), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ao5::class, null, o7g(11), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, tm5::class, null, p7g(3), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, yhb::class, null, p7g(14), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, jad::class, null, p7g(25), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, xad::class, null, q7g(0), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, p9d::class, null, q7g(1), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ggd::class, null, q7g(2), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, d97::class, null, q7g(3), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, i5f::class, null, q7g(4), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, eq2::class, null, q7g(6), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, o27::class, null, q7g(7), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, zr1::class, null, q7g(9), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, bm5::class, null, q7g(10), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, mze::class, null, q7g(11), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, gc::class, null, q7g(12), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, bi5::class, null, q7g(13), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, vcb::class, null, q7g(14), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, jkc::class, null, q7g(15), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, pw9::class, null, q7g(17), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, lz6::class, null, q7g(18), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, a68::class, null, q7g(19), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, o67::class, null, HomeViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, qk::class, null, q7g(22), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, bo0::class, null, q7g(23), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, qh0::class, null, q7g(24), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, sg::class, null, q7g(25), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, jud::class, null, q7g(26), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, koc::class, null, q7g(28), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, flc::class, null, q7g(29), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, gm::class, null, r7g(0), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, irc::class, null, r7g(1), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, cc2::class, null, r7g(3), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, id2::class, null, r7g(4), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ad2::class, null, r7g(5), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, w1c::class, null, r7g(6), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, x1c::class, null, r7g(7), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, di8::class, null, r7g(9), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, erb::class, null, r7g(10), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, xif::class, null, r7g(11), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, nj1::class, null, r7g(12), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, aj1::class, null, r7g(13), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, cd3::class, null, r7g(15), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, tld::class, null, r7g(16), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, e0::class, null, r7g(17), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ehf::class, null, r7g(18), kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, HomeCartViewModel::class, null, HomeCartViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, com.bellavia.ordering.ui.fragment.rewards.PointsViewModel::class, null, PointsViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ConsolidatedExtrasViewModel::class, null, ConsolidatedExtrasViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, ConsolidatedRewardsExchangeViewModel::class, null, ConsolidatedRewardsExchangeViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, FPSSparkleViewModel::class, null, FPSSparkleViewModelDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, BasketController::class, null, BasketControllerDefinition, kind, emptyList())))
  indexPrimaryType(sj5(dg1(rootQualifier, com.bellavia.ordering.ui.activity.developer.DeveloperViewModel::class, null, DeveloperViewModelDefinition, kind, emptyList())))
}
