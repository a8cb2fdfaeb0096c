/*
 * Builds view models for a Koin container. The factoryIndex fixed at construction picks which
 * class invoke creates. Dependencies are resolved from the given Scope by type, while runtime
 * values come from the ParametersHolder by position, so callers must pass parameters in the order
 * each branch reads them. Indices 0 through 28 each map to a specific view model; some are built
 * inline and some are handed to separate definition functions with the same scope and params, and
 * any other index yields an EmptyViewModel. No state is kept between calls apart from
 * factoryIndex.
 */
package com.bellavia
import com.bellavia.IsEnrolledInLoyaltyUseCase as CartStore
import com.bellavia.IsEnrolledInLoyaltyUseCase

import com.bellavia.ResetPasswordUseCase
import com.bellavia.LocationRepository2
import com.bellavia.MenuLoader2

import com.bellavia.FeatureFlagManager as FeatureFlags
import com.bellavia.FeatureFlagManager
import com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome.RewardsExplainerWelcomeViewModel
import com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationViewModel
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusViewModel
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.RewardsCelebrationUseCase
import com.bellavia.ProfileCheckAction as AuthStatusUseCase
import com.bellavia.ProfileCheckAction
import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.AnalyticsTracker4

import android.content.Context
import android.os.Bundle
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.enums.ParticipantOrderClosureType
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.bellavia.KoinQualifiers
import kotlinx.coroutines.Deferred as BaseDeferred
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.PreferencesStore as PreferenceManager
import com.bellavia.PreferencesStore
import com.bellavia.PricingProvider

/**
 * Implements Function2<Scope, ParametersHolder, Any>, the shape of a Koin definition lambda, so an
 * instance can be registered as a definition. factoryIndex is read on every invoke and never
 * changes: an instance made with 16 always takes the LeaderboardViewModel branch, while 29 or -1
 * fall through to EmptyViewModel.
 */
class ViewModelFactory5(@JvmField val factoryIndex: Int) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Returns Any, so the caller casts the result to the view model type it expects. A scope.get
     * throws if no matching definition is reachable, and an elementAt throws if its slot is absent
     * or holds the wrong type. Either failure aborts construction and propagates out of invoke.
     */
    public override operator fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Unlisted indices, negatives included, reach the else branch, so they produce an
        // EmptyViewModel rather than an exception.
        when (factoryIndex) {
            // Five scope lookups and no caller parameters. Each get resolves by its type argument,
            // so the order of these lines must follow the constructor's parameter order.
            0 -> return RewardsHistoryViewModel(
                    scope.get<AppContext>(),
                    scope.get<CardRepository>(),
                    scope.get<PointsRefreshCoroutine>(),
                    scope.get<ActionRunner2>(),
                    scope.get<LoyaltyManager>()
                )
            // Needs only CardRepository, a type also requested by branches 0, 5, 10, 15, 24, 25,
            // 27 and 28. Whether they all share one object depends on how that type is declared in
            // the module.
            1 -> return DeliveryAddressViewModel(scope.get<CardRepository>())
            // PreferenceManager and AuthStatusUseCase are import aliases, so these lookups resolve
            // PreferencesStore and ProfileCheckAction. An alias changes only the name written
            // here, not the type Koin searches for.
            2 -> return HomeNavViewModel(
                    scope.get<PreferenceManager>(),
                    scope.get<RewardsCelebrationUseCase>(),
                    scope.get<AuthStatusUseCase>(),
                    scope.get<AnalyticsTracker4>()
                )
            // ChipotleUPointsViewModel and ActivityScopedViewModel are built as their classes stand
            // (the feature flags only; no dependencies).
            3 -> return ChipotleUPointsViewModelDefinition(scope, params)
            // AchievementManager is an alias of AnalyticsTracker4, so the ninth argument resolves
            // an AnalyticsTracker4 definition. The fourth argument asks for AnalyticsTracker,
            // which is a different type.
            4 -> return MenuItemDetailViewModel(
                    scope.get<AppContext>(),
                    scope.get<TopLevelMenuUseCase>(),
                    scope.get<AuthStatusFlowUseCase>(),
                    scope.get<AnalyticsTracker>(),
                    scope.get<LocationRepository2>(),
                    scope.get<TopLevelMenuLoader>(),
                    scope.get<MenuItemCartUseCase>(),
                    scope.get<PreferencesStore>(),
                    scope.get<AchievementManager>(),
                    scope.get<OrderRepository6>()
                )
            // Twenty-three lookups and no caller parameters. FeatureFlagManager and
            // DeliveryAddressSelector are each requested twice, at different positions. Each
            // request is a separate lookup, so whether both positions hold one object depends on
            // whether the type is declared as single or factory. The Deferred is star-projected
            // and qualified by KoinQualifiers.DEFERRED, which selects that named definition rather
            // than an unqualified Deferred.
            5 -> return AccountViewModel(
                    scope.get<AppContext>(),
                    scope.get<CardRepository>(),
                    scope.get<ProfileRefresher>(),
                    scope.get<LogoutUseCase>(),
                    scope.get<AuthUseCase>(),
                    scope.get<EventSender>(),
                    scope.get<IsEnrolledInLoyaltyUseCase>(),
                    scope.get<AnalyticsTracker4>(),
                    scope.get<AuthApiClient>(),
                    scope.get<PointsRefreshCoroutine>(),
                    scope.get<OrderFulfilmentResetter>(),
                    scope.get<Prefs>(),
                    scope.get<PreferenceStore>(),
                    scope.get<PaymentStore>(),
                    scope.get<ProfileFeatureGate>(),
                    scope.get<BaseDeferred<*>>(KoinQualifiers.DEFERRED),
                    scope.get<ErrorReporter>(),
                    scope.get<FeatureFlagManager>(),
                    scope.get<DeliveryAddressSelector>(),
                    scope.get<CustomerNameResolver>(),
                    scope.get<FeatureFlagManager>(),
                    scope.get<ClockProvider>(),
                    scope.get<DeliveryAddressSelector>()
                )
            // The first three constructor arguments come from the caller's parameters by position:
            // two Strings at 0 and 1, then a BottomNavTab at 2; callers must pass them in exactly
            // this order and count, or elementAt fails on a missing or mistyped slot.
            // Each lookup takes the type of the parameter it fills (BottomNavViewModel names several
            // of them by import aliases).
            6 -> return BottomNavViewModelDefinition(scope, params)
            // The caller passes the list at position 0. It can be checked only against List::class
            // because generic element types are erased at runtime, so the Achievement element type
            // is not verified when the list is fetched.
            7 -> return AchievementsViewModel(
                params.elementAt<List<Achievement>>(0, List::class),
                scope.get<AchievementsLoader>()
            )
            // Hands scope and params to the separate definition unchanged, so the caller's
            // parameters are interpreted there rather than here.
            8 -> return ActivityScopedViewModelDefinition(scope, params)
            // As with branches 3, 6 and 8, nothing is added to params before delegating.
            9 -> return FulfilmentViewModel2Definition(scope, params)
            // Takes its store context and the Android Context first, then the dependencies its
            // constructor declares, each resolved by the class its import alias joins it to.
            10 -> return CartViewModel2(
                    scope.get<AppContext>(),
                    scope.get<Context>(),
                    scope.get<CurrentOrderFlowUseCase>(),
                    scope.get<OrderService>(),
                    scope.get<CartRepository>(),
                    scope.get<PaymentSuspendWriter>(),
                    scope.get<Logger2>(),
                    scope.get<PagingOwner>(),
                    scope.get<CardRepository>(),
                    scope.get<OrderHistoryUseCase>(),
                    scope.get<Auth2>(),
                    scope.get<UpsellLoader>(),
                    scope.get<AddMealUseCase>(),
                    scope.get<RewardsRepository>(),
                    scope.get<SuspendWorker>(),
                    scope.get<CardListSource>(),
                    scope.get<FavoritesRepository>(),
                    scope.get<RestaurantRepository>(),
                    scope.get<PaymentRepository>(),
                    scope.get<NetworkMonitor>(),
                    scope.get<MenuUseCase>(),
                    scope.get<AnalyticsTracker4>(),
                    scope.get<PromoOrderFetcher>(),
                    scope.get<Cache2>(),
                    scope.get<FeatureFlagManager>(),
                    scope.get<PreferenceStore>(),
                    scope.get<BagMenuLoader>(),
                    scope.get<LocalizedPromoStore>(),
                    scope.get<AddToOrderUseCase>(),
                    scope.get<NutritionRepository>(),
                    scope.get<SuspendListFilter>(),
                    scope.get<OrderSummaryUseCase>(),
                    scope.get<SessionManager>(),
                    scope.get<Navigator>(),
                    scope.get<GiftCardRepository>(),
                    scope.get<MenuItemRepository>(),
                    scope.get<AppConfigRepository>(),
                    scope.get<FeatureFlagManager>(),
                    scope.get<PreferencesStore>(),
                    scope.get<Prefs>(),
                    scope.get<AuthStatusFlowUseCase>(),
                    scope.get<PointsRefreshCoroutine>(),
                    scope.get<OrderRepository5>()
                )
            // Built only from caller parameters, a ParticipantOrderClosureType at 0 and a String
            // at 1; nothing is resolved from the scope.
            11 -> return ParticipantOrderStatusViewModel(
                    params.elementAt<ParticipantOrderClosureType>(0, ParticipantOrderClosureType::class),
                    params.elementAt<String>(1, String::class)
                )
            // Takes no arguments, so both scope and params are ignored for this index.
            12 -> return MarkerViewModel()
            13 -> return QuickRewardsHostViewModel(scope.get<FeatureFlagManager>())
            // Eleven lookups and no parameters. ConfigViewModel is itself obtained from the scope
            // as a dependency, so that type needs a Koin definition reachable from this scope.
            14 -> return QuickRewardsConsolidatedViewModel(
                    scope.get<SettingsRepository>(),
                    scope.get<ProfileFeatureGate>(),
                    scope.get<PricingProvider>(),
                    scope.get<RewardsSource>(),
                    scope.get<PointsRefreshCoroutine>(),
                    scope.get<FeatureFlagManager>(),
                    scope.get<AchievementsLoader>(),
                    scope.get<RewardsExchangeAction>(),
                    scope.get<ConfigViewModel>(),
                    scope.get<BirthdayRewardsRepository>(),
                    scope.get<StepRunner>()
                )
            // Twenty-five lookups. Auth is requested at the fifth and ninth positions, and
            // AchievementManager resolves as AnalyticsTracker4 through its alias.
            15 -> return OrderViewModel(
                    scope.get<AppContext>(),
                    scope.get<ProfileCheckAction>(),
                    scope.get<IsEnrolledInLoyaltyUseCase>(),
                    scope.get<SettingsRepository>(),
                    scope.get<Auth>(),
                    scope.get<PointsRefreshCoroutine>(),
                    scope.get<OrderHistoryUseCase>(),
                    scope.get<RewardsExchangeAction>(),
                    scope.get<Auth>(),
                    scope.get<CardRepository>(),
                    scope.get<AchievementManager>(),
                    scope.get<ResourceProvider>(),
                    scope.get<LocationRepository2>(),
                    scope.get<MenuService>(),
                    scope.get<NetworkMonitor>(),
                    scope.get<CurbsidePresenter>(),
                    scope.get<RewardsExchangeWorker>(),
                    scope.get<PreferenceStore>(),
                    scope.get<EnvironmentViewModel>(),
                    scope.get<EligibilityUseCase>(),
                    scope.get<FulfilmentFlowProvider>(),
                    scope.get<ErrorReporter>(),
                    scope.get<AuthApiClient>(),
                    scope.get<ConfigViewModel>(),
                    scope.get<RewardsRepository>()
                )
            // The caller's value at position 0 becomes the first constructor argument, ahead of
            // the scope lookups. It must be a Long such as 42L; an Int 42 in that slot does not
            // satisfy the Long request.
            16 -> return LeaderboardViewModel(
                    params.elementAt<Long>(0, Long::class),
                    scope.get<AppContext>(),
                    scope.get<LeaderboardUseCase>(),
                    scope.get<LeaderboardRepository>(),
                    scope.get<TokenRefresher>(),
                    scope.get<AnalyticsTracker4>()
                )
            // Twelve lookups and no parameters. AnalyticsTracker5 and RewardsRepository2 are types
            // distinct from the AnalyticsTracker4 and RewardsRepository used in other branches.
            17 -> return ChipotleULandingViewModel(
                    scope.get<AppContext>(),
                    scope.get<NetworkInjection>(),
                    scope.get<AnalyticsTracker5>(),
                    scope.get<ValuePair>(),
                    scope.get<RewardsRepository2>(),
                    scope.get<ValueTuple>(),
                    scope.get<NodeStatePair>(),
                    scope.get<ComponentPair>(),
                    scope.get<RewardsSync>(),
                    scope.get<RankRepository>(),
                    scope.get<AchievementsLoader>(),
                    scope.get<RewardsExchangeAction>()
                )
            // One lookup, RequestSender, and no caller parameters.
            18 -> return EmailEntryViewModel(scope.get<RequestSender>())
            // Parameters only: an Achievement at 0 and a Boolean at 1. Passing them in the
            // opposite order fails at the casts instead of producing a view model.
            19 -> return SingleAchievementCelebrationViewModel(
                    params.elementAt<Achievement>(0, Achievement::class),
                    params.elementAt<Boolean>(1, Boolean::class)
                )
            // A single String at position 0 and no scope lookups.
            20 -> return UserEmailViewModel(params.elementAt<String>(0, String::class))
            // The String at position 0 comes first. The three lookups after it need no parameters.
            21 -> return SessionViewModel(
                    params.elementAt<String>(0, String::class),
                    scope.get<PickupRepository>(),
                    scope.get<LogoutUseCase>(),
                    scope.get<ResetPasswordUseCase>()
                )
            // Three lookups and no parameters; the tracker is the same AnalyticsTracker4 type
            // several other branches request.
            22 -> return PaymentViewModel(
                    scope.get<DataCombiner>(),
                    scope.get<OrderHistoryPipeline>(),
                    scope.get<AnalyticsTracker4>()
                )
            // Index 23 yields DefaultViewModel, a different class from the EmptyViewModel returned
            // for unlisted indices.
            23 -> return DefaultViewModel()
            // Two parameters come first, a Boolean at 0 and a UserType at 1, followed by ten scope
            // lookups.
            24 -> return ProfileViewModel3(
                    params.elementAt<Boolean>(0, Boolean::class),
                    params.elementAt<UserType>(1, UserType::class),
                    scope.get<AppContext>(),
                    scope.get<RewardsOnboardingChecker>(),
                    scope.get<Cache2>(),
                    scope.get<CardRepository>(),
                    scope.get<ResourceStore>(),
                    scope.get<ConnectivityChecker>(),
                    scope.get<PickupRepository>(),
                    scope.get<AnalyticsTracker4>(),
                    scope.get<PreferencesStore>(),
                    scope.get<FeatureFlagManager>()
                )
            // Reads the same ExplainerType and UserType at positions 0 and 1 as branch 26, so both
            // accept one parameter list. This branch also takes four scope lookups.
            25 -> return ExplainerViewModel(
                    params.elementAt<ExplainerType>(0, ExplainerType::class),
                    params.elementAt<UserType>(1, UserType::class),
                    scope.get<AppContext>(),
                    scope.get<Cache2>(),
                    scope.get<CardRepository>(),
                    scope.get<ResourceProvider>()
                )
            26 -> return RewardsExplainerWelcomeViewModel(
                    params.elementAt<ExplainerType>(0, ExplainerType::class),
                    params.elementAt<UserType>(1, UserType::class)
                )
            // Five lookups and no parameters; Navigator is the same type branch 10 requests.
            27 -> return PasswordChangeViewModel(
                    scope.get<AppContext>(),
                    scope.get<CardRepository>(),
                    scope.get<Navigator>(),
                    scope.get<AnalyticsTracker4>(),
                    scope.get<ChangePasswordUseCase>()
                )
            28 -> {
                // Parameters are read before any dependency is resolved
                val firstFlag = params.elementAt<Boolean>(0, Boolean::class)
                // Both flags are Booleans at positions 0 and 1, so only their order tells them
                // apart. Swapping them at the call site still runs, but each flag gets the other's
                // value.
                val secondFlag = params.elementAt<Boolean>(1, Boolean::class)
                val argument = params.elementAt<String>(2, String::class)
                // The Bundle at position 3 is the last slot read. A caller passing only three
                // values fails here, before any scope lookup runs.
                val extras = params.elementAt<Bundle>(3, Bundle::class)
                // AppContext is resolved and passed first, then the four values read above, then
                // nine lookups. CartStore is an alias, so that lookup resolves
                // IsEnrolledInLoyaltyUseCase.
                return LoginViewModel(
                    scope.get<AppContext>(),
                    firstFlag,
                    secondFlag,
                    argument,
                    extras,
                    scope.get<TokenExchangeUseCase>(),
                    scope.get<CartStore>(),
                    scope.get<FlowHandler>(),
                    scope.get<ProfileLoader>(),
                    scope.get<DatabaseIdleWaiter>(),
                    scope.get<SessionManager>(),
                    scope.get<PreferencesStore>(),
                    scope.get<FeatureFlagManager>(),
                    scope.get<CardRepository>()
                )
            }
            else -> return EmptyViewModel()
        }
    }
}
