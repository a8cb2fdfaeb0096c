/*
 * Builds view models on demand for Koin: each ViewModelCreator holds one integer, fixed at
 * construction, that decides which object its invoke call constructs. Koin calls invoke with the
 * current Scope and the ParametersHolder the caller supplied. Positional values come from the
 * holder, while most other dependencies are resolved from the scope by class, with no qualifier
 * and no nested parameters. Several imports are aliases, so a dependency named
 * ResetFulfilmentUseCase, WalletRepository or AchievementManager is looked up under its real
 * class. Callers must pass parameters in the order and with the types each branch reads, or
 * construction fails before the view model exists.
 */
package com.bellavia

import com.bellavia.SessionManager
import com.bellavia.SessionManager as ResetFulfilmentUseCase
import com.bellavia.OrderCountSuspendLambda

import com.bellavia.FeatureFlagManager as FeatureFlags
import com.bellavia.FeatureFlagManager
import com.bellavia.GetOnlineOrderingStatusUseCase
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel
import com.bellavia.CardRepository
import com.bellavia.IsEnrolledInLoyaltyUseCase
import com.bellavia.LocationRepository2
import com.bellavia.AccountApiService
import com.bellavia.LoyaltySubscriptionFlowUseCase
import com.bellavia.VendorDeliveryInfoUseCase
import com.bellavia.GetRestaurantUseCase

import android.os.Bundle
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.BaseViewModel
import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.AnalyticsTracker4
import com.bellavia.MenuService as MenuCache
import com.bellavia.MenuService
import com.bellavia.GetFulfilmentFlowUseCase as WalletRepository
import com.bellavia.GetFulfilmentFlowUseCase
import com.bellavia.ordering.ui.fragment.upgrade.UpgradeViewModel
import com.bellavia.ordering.ui.fragment.developer.components.textinputs.TextInputsViewModel
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel
import com.bellavia.GatewayProviderSessionUseCase
import com.bellavia.ExchangeClientTokenUseCase
import com.bellavia.OrderService as GetMealsFromOrderUseCase
import com.bellavia.OrderService
import com.bellavia.OrderHistoryRepository as ReorderMealUseCase
import com.bellavia.OrderHistoryRepository

/**
 * Koin view-model factory: [arrayIndex] selects which view model is built from the
 * scope's dependencies and the passed parameters.
 */
class ViewModelCreator(@JvmField val arrayIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each call runs a constructor and returns a new object, typed as Any so that one factory
     * class can serve every index. Every scope.get lookup goes through the scope passed in, so the
     * same creator can yield different dependency instances when invoked from different scopes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The index is matched exactly against 0 to 28. Any other value, including a negative one
        // such as -1 or a larger one such as 29, falls to the else branch. That branch builds
        // NestedGroupMealSelectorViewModel and reads a TopLevelMenuItem, an Int and a Boolean from
        // parameter positions 0, 1 and 2, so those three values must be present.
        return when (arrayIndex) {
            // Index 0 and the other no-argument branches (1, 8 and 14) touch neither scope nor
            // parameters. Any parameter list passed with them goes unused.
            0 -> BaseViewModel()
            1 -> ButtonsViewModel()
            // Constructed with no arguments; this index also reads nothing from the scope or the
            // caller.
            2 -> TargetViewController()
            // Indexes 3, 4 and 7 each pass a literal 0 to their constructors, so their result
            // never depends on the scope or on caller parameters.
            3 -> ViewStateModel(0)
            4 -> EtaViewModel(0)

            // Resolves a single StartupInitializer from the scope. If the scope has no definition
            // for that class, Koin's get throws and no view model is returned.
            5 -> HealthViewModel(
                scope.get<StartupInitializer>(StartupInitializer::class, null, null)
            )

            // The lone dependency is bound by the named argument languageProvider, so the call
            // keeps compiling if that constructor's parameter order changes but its name does not.
            6 -> PaymentMethodsViewModel(
                languageProvider = scope.get<LanguageProvider>(LanguageProvider::class, null, null)
            )

            // Another fixed-0 construction, like indexes 3 and 4.
            7 -> StateHolderViewModel(0)
            8 -> DefaultViewModel()
            // Passes the whole scope and parameter holder to StartupViewModelDefinition, so which
            // values it reads from them is decided by that class and not by this when.
            9 -> StartupViewModelDefinition(scope, parameters)

            // Reads the Achievement at parameter position 0. Invoking index 10 with an empty
            // parameter list fails at elementAt, before the view model is constructed.
            10 -> AchievementDetailsViewModel(
                achievement = parameters.elementAt<Achievement>(0, Achievement::class)
            )

            // Position 0 must hold the order id String. Arguments are evaluated in order, so if a
            // later lookup such as GetRestaurantUseCase has no definition, it throws only after
            // the earlier scope.get calls have already run.
            11 -> FeedbackViewModel(
                orderId = parameters.elementAt<String>(0, String::class),
                apiService = scope.get<AppContext>(AppContext::class, null, null),
                cardRepository = scope.get<CardRepository>(CardRepository::class, null, null),
                preferencesManager = scope.get<Network3>(Network3::class, null, null),
                navigationEventDispatcher = scope.get<FeedbackSubmitter>(FeedbackSubmitter::class, null, null),
                savedStateHandle = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                analyticsManager = scope.get<LoyaltySubscriptionFlowUseCase>(LoyaltySubscriptionFlowUseCase::class, null, null),
                resourceProvider = scope.get<VendorDeliveryInfoUseCase>(VendorDeliveryInfoUseCase::class, null, null),
                userTypeProvider = scope.get<GetRestaurantUseCase>(GetRestaurantUseCase::class, null, null)
            )

            // Pairs the VersionUpgradeInfo at position 0 with one ScanFabAvailabilityFlowUseCase
            // lookup.
            12 -> UpgradeViewModel(
                versionUpgradeInfo = parameters.elementAt<VersionUpgradeInfo>(0, VersionUpgradeInfo::class),
                scanFabAvailabilityFlowUseCase = scope.get<ScanFabAvailabilityFlowUseCase>(ScanFabAvailabilityFlowUseCase::class, null, null)
            )

            // Takes no caller parameters; the AnalyticsHelper found in the scope is passed in as
            // gatewayModel.
            13 -> ReadyStateViewModel(
                gatewayModel = scope.get<AnalyticsHelper>(AnalyticsHelper::class, null, null)
            )

            // Needs no dependencies, the same as indexes 0, 1 and 8.
            14 -> TextInputsViewModel()
            // A block branch whose last expression, the new RewardsViewModel4, is the value the
            // when returns for index 15.
            15 -> {
                // The arguments menuCache, achievementManager, walletRepository and errorReporter
                // use import aliases. They therefore resolve MenuService, AnalyticsTracker4,
                // GetFulfilmentFlowUseCase and FeatureFlagManager respectively, so editing an
                // alias changes which Koin definition is requested. No caller parameters are read.
                RewardsViewModel4(
                    orderHistoryUseCase = scope.get<OrderHistoryUseCase>(OrderHistoryUseCase::class, null, null),
                    cardRepository = scope.get<CardRepository>(CardRepository::class, null, null),
                    orderSource = scope.get<OrderSource2>(OrderSource2::class, null, null),
                    menuCache = scope.get<MenuCache>(MenuCache::class, null, null),
                    rewardsRepository = scope.get<RewardsRepository>(RewardsRepository::class, null, null),
                    offerRepository = scope.get<OfferRepository>(OfferRepository::class, null, null),
                    achievementManager = scope.get<AchievementManager>(AchievementManager::class, null, null),
                    featureFlags = scope.get<FeatureFlags2>(FeatureFlags2::class, null, null),
                    curbsidePresenter = scope.get<CurbsidePresenter>(CurbsidePresenter::class, null, null),
                    accountStore = scope.get<Prefs>(Prefs::class, null, null),
                    repository = scope.get<PromoOrderFetcher>(PromoOrderFetcher::class, null, null),
                    walletRepository = scope.get<WalletRepository>(WalletRepository::class, null, null),
                    errorReporter = scope.get<FeatureFlags>(FeatureFlags::class, null, null),
                )
            }

            // Position 0 is the Boolean showSuccessDialog. Like index 15, this branch requests
            // PromoOrderFetcher, so both view models get whatever instance the scope's definition
            // for that class provides.
            16 -> OfferCodeViewModel(
                showSuccessDialog = parameters.elementAt<Boolean>(0, Boolean::class),
                offerRepository = scope.get<ReceiptUseCase>(ReceiptUseCase::class, null, null),
                rewardRepository = scope.get<RestaurantRepository>(RestaurantRepository::class, null, null),
                tracker = scope.get<PromoOrderFetcher>(PromoOrderFetcher::class, null, null),
                promoteCSS = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
            )

            // Reads the raw parameter list by position instead of type-checked element access.
            17 -> ScrollableOwner(
                accountInfo = parameters.values[0] as AccountVerificationInfo,
                isRegistered = parameters.values[1] as Boolean,
                canOptOut = parameters.values[2] as Boolean,
                fromScreen = parameters.values[3] as String,
                storedData = parameters.values[4] as Bundle?,
                sessionRepository = scope.get<TokenRequestHandler>(TokenRequestHandler::class, null, null),
                accountRepository = scope.get<VerifyAndContinueUseCase>(VerifyAndContinueUseCase::class, null, null),
                createAccountUseCase = scope.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null),
                fulfilmentUseCase = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                signInUseCase = scope.get<SessionManager>(SessionManager::class, null, null),
                verificationStatusUseCase = scope.get<Prefs>(Prefs::class, null, null),
                navigator = scope.get<FeatureFlags>(FeatureFlags::class, null, null),
                analytics = scope.get<AchievementManager>(AchievementManager::class, null, null)
            )

            // Reads five positional values: AccountVerificationInfo at 0, Booleans at 1 and 2, a
            // String at 3 and a Bundle at 4. This is the same layout that index 17 reads by raw
            // cast. Here resetFulfilmentUseCase resolves SessionManager through the
            // ResetFulfilmentUseCase alias, the class that signInUseCase receives in index 17.
            18 -> UpdateVerificationPhoneNumberViewModel(
                accountInfo = parameters.elementAt<AccountVerificationInfo>(0, AccountVerificationInfo::class),
                isFirstTime = parameters.elementAt<Boolean>(1, Boolean::class),
                isReturning = parameters.elementAt<Boolean>(2, Boolean::class),
                fromAction = parameters.elementAt<String>(3, String::class),
                bundle = parameters.elementAt<Bundle>(4, Bundle::class),
                getProfileUseCase = scope.get<GetProfileUseCase>(GetProfileUseCase::class, null, null),
                initializeVerificationUseCase = scope.get<TokenRequestHandler>(TokenRequestHandler::class, null, null),
                profileFlowUseCase = scope.get<ProfileFlowUseCase>(ProfileFlowUseCase::class, null, null),
                updateProfileUseCase = scope.get<UpdateProfileUseCase>(UpdateProfileUseCase::class, null, null),
                resetFulfilmentUseCase = scope.get<ResetFulfilmentUseCase>(ResetFulfilmentUseCase::class, null, null),
                fulfilmentUseCase = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                analyticsManager = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
            )

            // Uses the same five-value parameter layout as index 18, followed by only two scope
            // lookups: PickupRepository and AccountApiService.
            19 -> AccountVerificationViewModel2(
                accountInfo = parameters.elementAt<AccountVerificationInfo>(0, AccountVerificationInfo::class),
                overrideNeedsUpdate = parameters.elementAt<Boolean>(1, Boolean::class),
                needToGetGiftCards = parameters.elementAt<Boolean>(2, Boolean::class),
                fromAction = parameters.elementAt<String>(3, String::class),
                bundle = parameters.elementAt<Bundle>(4, Bundle::class),
                pickupRepository = scope.get<PickupRepository>(PickupRepository::class, null, null),
                accountService = scope.get<AccountApiService>(AccountApiService::class, null, null)
            )

            // A block branch, so the Bundle can be read into a local before the constructor call.
            20 -> {
                // The Bundle at position 0 is read first and later passed on as savedStateHandle.
                // A missing parameter therefore fails before any scope lookup in this branch.
                val bundle = parameters.elementAt<Bundle>(0, Bundle::class)
                // globalCartStore requests OrderHistoryRepository under its real name, the same
                // class that the ReorderMealUseCase alias names in index 25. tokenManager resolves
                // FeatureFlagManager.
                AuthViewModel(
                    apiService = scope.get<ApiService>(ApiService::class, null, null),
                    savedStateHandle = bundle,
                    profileDataMapper = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                    apiServiceSyncer = scope.get<ProfileSyncer>(ProfileSyncer::class, null, null),
                    globalCartStore = scope.get<OrderHistoryRepository>(OrderHistoryRepository::class, null, null),
                    accountRepository = scope.get<IsEnrolledInLoyaltyUseCase>(IsEnrolledInLoyaltyUseCase::class, null, null),
                    sessionStore = scope.get<Prefs>(Prefs::class, null, null),
                    voucherRepository = scope.get<BooleanFlowProcessor>(BooleanFlowProcessor::class, null, null),
                    tokenManager = scope.get<FeatureFlagManager>(FeatureFlagManager::class, null, null)
                )
            }

            // All four caller values are read into locals before SignUpViewModel's arguments are
            // evaluated. A short parameter list therefore fails before any scope.get in this
            // branch runs.
            21 -> {
                // The Boolean at position 0 is stored as isReturningVisitor and passed on as
                // isOrderFlow.
                val isReturningVisitor = parameters.elementAt<Boolean>(0, Boolean::class)
                // The Boolean at position 1 is passed on as isExistingAccount.
                val treatmentA = parameters.elementAt<Boolean>(1, Boolean::class)
                // The String at position 2 is passed on as fromAction.
                val rewardsStatus = parameters.elementAt<String>(2, String::class)
                // Position 3 is requested as Bundle? with Bundle::class, so the local is typed as
                // nullable when it reaches the constructor's bundle argument.
                val bundle = parameters.elementAt<Bundle?>(3, Bundle::class)
                // analyticsLogger resolves AnalyticsTracker4 through the AchievementManager alias,
                // and authUseCase and userSession resolve SessionManager and FeatureFlagManager.
                // The remaining dependencies are requested by their declared classes.
                SignUpViewModel(
                    appContext = scope.get<AppContext>(AppContext::class, null, null),
                    isOrderFlow = isReturningVisitor,
                    isExistingAccount = treatmentA,
                    fromAction = rewardsStatus,
                    bundle = bundle,
                    createAccountUseCase = scope.get<SignUpUseCase>(SignUpUseCase::class, null, null),
                    profileFlow = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                    authUseCase = scope.get<SessionManager>(SessionManager::class, null, null),
                    preferences = scope.get<Prefs>(Prefs::class, null, null),
                    analyticsLogger = scope.get<AchievementManager>(AchievementManager::class, null, null),
                    nativeMessage = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                    accountRepository = scope.get<TokenRequestHandler>(TokenRequestHandler::class, null, null),
                    userSession = scope.get<FeatureFlagManager>(FeatureFlagManager::class, null, null),
                    preferenceStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                )
            }

            // Takes no caller parameters. The CardRepository instance from the scope is passed as
            // preferences, alongside SettingsRepository and SustainabilityLoader.
            22 -> SustainabilityViewModel(
                settingsRepository = scope.get<SettingsRepository>(SettingsRepository::class, null, null),
                preferences = scope.get<CardRepository>(CardRepository::class, null, null),
                sustainabilityUseCase = scope.get<SustainabilityLoader>(SustainabilityLoader::class, null, null)
            )

            // Constructs an EmptyTaskException with no arguments and returns it as this index's
            // result, without throwing it.
            23 -> EmptyTaskException()
            // A block branch that wraps a single constructor call; its value is the
            // OrderHistoryViewModel.
            24 -> {
                // Position 0 must be an OrderHistoryFragment.OrderHistoryMode, and the other 21
                // arguments all come from the scope. featureFlags resolves FeatureFlagManager
                // through the FeatureFlags alias, and buildMealsUseCase and favoritesRepository
                // request OrderService and OrderHistoryRepository by their real names.
                OrderHistoryViewModel(
                    mode = parameters.elementAt<OrderHistoryFragment.OrderHistoryMode>(
                        0, OrderHistoryFragment.OrderHistoryMode::class
                    ),
                    config = scope.get<AppContext>(AppContext::class, null, null),
                    menuRepository = scope.get<MenuLoader2>(MenuLoader2::class, null, null),
                    recentOrdersFactory = scope.get<RecentOrdersFlowFactory>(RecentOrdersFlowFactory::class, null, null),
                    settingsRepository = scope.get<SettingsRepository>(SettingsRepository::class, null, null),
                    syncRecentFetchUseCase = scope.get<SyncRecentFetchUseCase>(SyncRecentFetchUseCase::class, null, null),
                    favoriteSyncAction = scope.get<FavoriteSyncAction>(FavoriteSyncAction::class, null, null),
                    orderCountSource = scope.get<OrderCountSuspendLambda>(OrderCountSuspendLambda::class, null, null),
                    buildMealsUseCase = scope.get<OrderService>(OrderService::class, null, null),
                    analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
                    menuSource = scope.get<MenuSource>(MenuSource::class, null, null),
                    cardRepository = scope.get<CardRepository>(CardRepository::class, null, null),
                    preferenceStore = scope.get<PreferenceStore>(PreferenceStore::class, null, null),
                    refreshSource = scope.get<FulfilmentFlowProvider>(FulfilmentFlowProvider::class, null, null),
                    fragmentManagerHost = scope.get<FragmentManagerHost>(FragmentManagerHost::class, null, null),
                    accountStore = scope.get<AccountStore>(AccountStore::class, null, null),
                    userSession = scope.get<SessionManager>(SessionManager::class, null, null),
                    favoritesRepository = scope.get<OrderHistoryRepository>(OrderHistoryRepository::class, null, null),
                    rewardsRepository = scope.get<RewardsRepository>(RewardsRepository::class, null, null),
                    mealAvailabilityChecker = scope.get<MealAvailabilityChecker>(MealAvailabilityChecker::class, null, null),
                    featureFlags = scope.get<FeatureFlags>(FeatureFlags::class, null, null),
                    locationRepository = scope.get<LocationRepository2>(LocationRepository2::class, null, null),
                )
            }

            // Reads the order id and favorite name Strings at positions 0 and 1 and an
            // OrderHistoryCardType at 2. getMealsFromOrderUseCase and reorderMealUseCase come
            // through aliases, so they resolve OrderService and OrderHistoryRepository.
            // getFulfilmentFlowUseCase requests the same class that the WalletRepository alias
            // names in index 15.
            25 -> OrderDetailsViewModel(
                orderId = parameters.elementAt<String>(0, String::class),
                favoriteName = parameters.elementAt<String>(1, String::class),
                cardType = parameters.elementAt<OrderHistoryCardType>(2, OrderHistoryCardType::class),
                defaultAppContext = scope.get<AppContext>(AppContext::class, null, null),
                appContextFlowUseCase = scope.get<AppContextFlowUseCase>(AppContextFlowUseCase::class, null, null),
                getMealsFromOrderUseCase = scope.get<GetMealsFromOrderUseCase>(GetMealsFromOrderUseCase::class, null, null),
                isOrderNonDeliverableUseCase = scope.get<IsOrderNonDeliverableUseCase>(IsOrderNonDeliverableUseCase::class, null, null),
                getFulfilmentFlowUseCase = scope.get<GetFulfilmentFlowUseCase>(GetFulfilmentFlowUseCase::class, null, null),
                getLastOrderRestaurantIdUseCase = scope.get<GetLastOrderRestaurantIdUseCase>(GetLastOrderRestaurantIdUseCase::class, null, null),
                showAddToCardWarningUseCase = scope.get<ShowAddToCartWarningUseCase>(ShowAddToCartWarningUseCase::class, null, null),
                reorderMealUseCase = scope.get<ReorderMealUseCase>(ReorderMealUseCase::class, null, null),
                epopUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                getOrderHistoryByIdUseCase = scope.get<GetOrderHistoryByIdUseCase>(GetOrderHistoryByIdUseCase::class, null, null),
                addOrderToFavoritesCase = scope.get<AddOrderToFavoritesUseCase>(AddOrderToFavoritesUseCase::class, null, null),
                deleteOrderFromFavoritesCase = scope.get<DeleteOrderFromFavoritesUseCase>(DeleteOrderFromFavoritesUseCase::class, null, null),
                isEnrolledInLoyaltyFlowUseCase = scope.get<IsEnrolledInLoyaltyFlowUseCase>(IsEnrolledInLoyaltyFlowUseCase::class, null, null),
                isEligibleForLoyaltyFlowUseCase = scope.get<IsEligibleForLoyaltyFlowUseCase>(IsEligibleForLoyaltyFlowUseCase::class, null, null)
            )

            // Only the OrderHistoryCardType at position 0 comes from the caller. Like index 25,
            // this branch requests OrderService and OrderHistoryRepository, here under their real
            // names as orderRepository and eventSink, and FulfilmentFlowProvider is passed as
            // menuRepository.
            26 -> OrderHistoryCardViewModel(
                type = parameters.elementAt<OrderHistoryCardType>(0, OrderHistoryCardType::class),
                apiService = scope.get<ApiService>(ApiService::class, null, null),
                repository = scope.get<GetOrderHistoryByIdUseCase>(GetOrderHistoryByIdUseCase::class, null, null),
                orderRepository = scope.get<OrderService>(OrderService::class, null, null),
                mealAvailabilityChecker = scope.get<MealAvailabilityChecker>(MealAvailabilityChecker::class, null, null),
                navigator = scope.get<Navigator>(Navigator::class, null, null),
                eventSink = scope.get<OrderHistoryRepository>(OrderHistoryRepository::class, null, null),
                bannerUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                addressBook = scope.get<AddressBook>(AddressBook::class, null, null),
                favoritesProvider = scope.get<FavoritesOrderHistoryProvider>(FavoritesOrderHistoryProvider::class, null, null),
                menuRepository = scope.get<FulfilmentFlowProvider>(FulfilmentFlowProvider::class, null, null),
                analyticsTracker = scope.get<AnalyticsTracker>(AnalyticsTracker::class, null, null),
                menuSource = scope.get<MenuSource>(MenuSource::class, null, null),
                featureFlagsSource = scope.get<FeatureFlagManager>(FeatureFlagManager::class, null, null),
                accountStateCombiner = scope.get<AccountStateCombiner>(AccountStateCombiner::class, null, null),
                rewardsSource = scope.get<RewardsSource>(RewardsSource::class, null, null)
            )

            // The Boolean at position 0 sets oneTimePayment. The eight remaining arguments are
            // resolved from the scope, with CheckoutOwner supplying tokenProvider and Quota
            // supplying cardCheckUseCase.
            27 -> AddPaymentViewModel(
                oneTimePayment = parameters.elementAt<Boolean>(0, Boolean::class),
                tokenProvider = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                brandRepository = scope.get<BrandRepository>(BrandRepository::class, null, null),
                paymentRepository = scope.get<GatewayProviderSessionUseCase>(GatewayProviderSessionUseCase::class, null, null),
                tokenizeUseCase = scope.get<ExchangeClientTokenUseCase>(ExchangeClientTokenUseCase::class, null, null),
                addCardUseCase = scope.get<FetchConfigUseCase>(FetchConfigUseCase::class, null, null),
                cardCheckUseCase = scope.get<Quota>(Quota::class, null, null),
                launchUseCase = scope.get<SyncResultHandler>(SyncResultHandler::class, null, null),
                cardEligibilityChecker = scope.get<CardEligibilityChecker>(CardEligibilityChecker::class, null, null)
            )

            // Builds a ListAdapter from the PcmCategory at position 0 plus nineteen scope
            // dependencies. fulfilmentTriggerUseCase resolves SessionManager, and
            // analyticsTracker4 resolves MealFlowTracker rather than AnalyticsTracker4, so the
            // argument name does not tell you which class is looked up.
            28 -> ListAdapter(
                parentGroup = parameters.elementAt<PcmCategory>(0, PcmCategory::class),
                appContext = scope.get<AppContext>(AppContext::class, null, null),
                itemRepository = scope.get<ItemRepository>(ItemRepository::class, null, null),
                findAppContextHolder = scope.get<CardRepository>(CardRepository::class, null, null),
                topLevelMenuItemLoader = scope.get<TopLevelMenuItemLoader>(TopLevelMenuItemLoader::class, null, null),
                fulfilmentFlowProvider = scope.get<FulfilmentFlowProvider>(FulfilmentFlowProvider::class, null, null),
                menuService = scope.get<MenuService>(MenuService::class, null, null),
                addToOrderInteractor = scope.get<AddToOrderInteractor>(AddToOrderInteractor::class, null, null),
                resourceProvider3 = scope.get<ResourceProvider3>(ResourceProvider3::class, null, null),
                mealRepository = scope.get<MealRepository>(MealRepository::class, null, null),
                toggleFlow = scope.get<ToggleFlow>(ToggleFlow::class, null, null),
                epopDisplayUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                deepLinkHandler = scope.get<DeepLinkHandler>(DeepLinkHandler::class, null, null),
                networkMonitor = scope.get<NetworkMonitor>(NetworkMonitor::class, null, null),
                fulfilmentTriggerUseCase = scope.get<SessionManager>(SessionManager::class, null, null),
                dietaryTagsLoader = scope.get<DietaryTagsLoader>(DietaryTagsLoader::class, null, null),
                analyticsTracker4 = scope.get<MealFlowTracker>(MealFlowTracker::class, null, null),
                fragmentRegistry = scope.get<FragmentRegistry>(FragmentRegistry::class, null, null),
                digitalOrderingWarningUseCase = scope.get<DigitalOrderingWarningUseCase>(DigitalOrderingWarningUseCase::class, null, null),
                orderProcessor = scope.get<OrderProcessor>(OrderProcessor::class, null, null)
            )

            else -> NestedGroupMealSelectorViewModel(
                parentGroup = parameters.elementAt<TopLevelMenuItem>(0, TopLevelMenuItem::class),
                index = parameters.elementAt<Int>(1, Int::class),
                isOpen = parameters.elementAt<Boolean>(2, Boolean::class),
                defaultAppContext = scope.get<AppContext>(AppContext::class, null, null),
                menuSubCategoryUseCase = scope.get<MenuSubCategoryUseCase>(MenuSubCategoryUseCase::class, null, null),
                appContextFlowUseCase = scope.get<AppContextFlowUseCase>(AppContextFlowUseCase::class, null, null),
                epopUseCase = scope.get<EpopUseCase>(EpopUseCase::class, null, null),
                selectedDietaryFiltersUseCase = scope.get<SelectedDietaryFiltersUseCase>(SelectedDietaryFiltersUseCase::class, null, null),
                analyticsManager = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
            )
        }
    }

}
