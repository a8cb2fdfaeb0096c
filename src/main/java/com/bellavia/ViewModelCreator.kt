package com.bellavia

import com.bellavia.GetOnlineOrderingStatusUseCase as ScreenTracker
import com.bellavia.CardRepository as FindAppContextHolder

import android.os.Bundle
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.BaseViewModel as DialogViewModel
import com.bellavia.ordering.ui.fragment.upgrade.UpgradeViewModel
import com.bellavia.ordering.ui.fragment.developer.components.textinputs.TextInputsViewModel
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel

/**
 * Koin view-model factory: [arrayIndex] selects which view model is built from the
 * scope's dependencies and the passed parameters.
 */
class ViewModelCreator(@JvmField val arrayIndex: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Returns the built instance as Any. Koin checks it against the declared type only at the
     * injection site, so a wrong index surfaces there as a cast failure, not here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each index must match the position its definition was registered with. Reordering or
        // inserting a branch silently hands callers a different view model.
        return when (arrayIndex) {
            // Branches with no scope or parameter lookups build a fresh instance on every call and
            // ignore whatever parameters were passed.
            0 -> DialogViewModel()
            1 -> ButtonsViewModel(0)
            2 -> TargetViewController()
            3 -> ViewStateModel(0)
            4 -> EtaViewModel(0)

            5 -> HealthViewModel(
                repo = scope.get<HealthRepository>(HealthRepository::class, null, null)
            )

            6 -> PaymentMethodsViewModel(
                languageProvider = scope.get<LanguageProvider>(LanguageProvider::class, null, null)
            )

            7 -> StateHolderViewModel(0)
            8 -> DefaultViewModel()
            // The SessionManager instance is passed as the trigger argument. Every lookup here is
            // by type alone with no qualifier, so all of them share one binding per type.
            9 -> StartupViewModel(
                trigger = scope.get<SessionManager>(SessionManager::class, null, null),
                cacheRefreshCheck = scope.get<CacheRefreshCheck>(CacheRefreshCheck::class, null, null),
                tracker = scope.get<ScreenTracker>(ScreenTracker::class, null, null)
            )

            10 -> AchievementViewModel(
                param = parameters.elementAt<Achievement>(0, Achievement::class)
            )

            11 -> FeedbackViewModel(
                context = parameters.elementAt<String>(0, String::class),
                appContext = scope.get<AppContext>(AppContext::class, null, null),
                findAppContextHolder = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                network3 = scope.get<Network3>(Network3::class, null, null),
                feedbackSubmitter = scope.get<FeedbackSubmitter>(FeedbackSubmitter::class, null, null),
                flowMapper = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                emptyFlowMapper = scope.get<EmptyFlowMapper>(EmptyFlowMapper::class, null, null),
                broker = scope.get<Broker>(Broker::class, null, null),
                orderRepository = scope.get<OrderRepository2>(OrderRepository2::class, null, null)
            )

            12 -> UpgradeViewModel(
                versionUpgradeInfo = parameters.elementAt<VersionUpgradeInfo>(0, VersionUpgradeInfo::class),
                dataCombiner = scope.get<DataCombiner>(DataCombiner::class, null, null)
            )

            13 -> ReadyStateViewModel(
                analyticsHelper = scope.get<AnalyticsHelper>(AnalyticsHelper::class, null, null)
            )

            14 -> TextInputsViewModel(0)
            15 -> {
                // This builds its instance from scope dependencies alone. Bindings are resolved in
                // argument order, so a missing binding fails at the first absent type.
                RewardsViewModel4(
                    locator = scope.get<Locator>(Locator::class, null, null),
                    findAppContextHolder = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                    navigationHandler = scope.get<OrderCountSuspendLambda>(OrderCountSuspendLambda::class, null, null),
                    promoOrderFetcher = scope.get<PromoOrderFetcher>(PromoOrderFetcher::class, null, null),
                    offerCodeOrderDirector = scope.get<OfferCodeOrderDirector>(OfferCodeOrderDirector::class, null, null),
                    customerProvider = scope.get<CustomerProvider>(CustomerProvider::class, null, null),
                    analyticsHelper = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null),
                    featureSwitches = scope.get<FeatureFlags2>(FeatureFlags2::class, null, null),
                    curbsidePresenter = scope.get<CurbsidePresenter>(CurbsidePresenter::class, null, null),
                    tippingCalculator = scope.get<Prefs>(Prefs::class, null, null),
                    errorHandler = scope.get<OrderViewModel3>(OrderViewModel3::class, null, null),
                    getFulfilmentDetailsUseCase = scope.get<GetFulfilmentDetailsUseCase>(GetFulfilmentDetailsUseCase::class, null, null),
                    featureflag = scope.get<ErrorReporter>(ErrorReporter::class, null, null),
                )
            }

            16 -> OfferCodeViewModel(
                autoFulfillOffer = parameters.elementAt<Boolean>(0, Boolean::class),
                resultFetcher = scope.get<ResultFetcher>(ResultFetcher::class, null, null),
                migrator = scope.get<Migrator>(Migrator::class, null, null),
                promoOrderFetcher = scope.get<PromoOrderFetcher>(PromoOrderFetcher::class, null, null),
                analyticsHelper = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
            )

            // Reads the raw parameter list by position instead of type-checked element access.
            17 -> ScrollableOwner(
                accountVerificationInfo = parameters.values[0] as AccountVerificationInfo,
                isReturningVisitor = parameters.values[1] as Boolean,
                treatmentA = parameters.values[2] as Boolean,
                rewardsStatus = parameters.values[3] as String,
                authData = parameters.values[4] as Bundle,
                headerAuthProcessor = scope.get<HeaderAuthProcessor>(HeaderAuthProcessor::class, null, null),
                uponRegisterHandler = scope.get<RegistrationHandler>(RegistrationHandler::class, null, null),
                clock = scope.get<Clock2>(Clock2::class, null, null),
                fulfilmentTriggerer = scope.get<SessionManager>(SessionManager::class, null, null),
                checkoutOwner = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                prefs = scope.get<Prefs>(Prefs::class, null, null),
                errorReporter = scope.get<ErrorReporter>(ErrorReporter::class, null, null),
                analyticsHelper = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
            )

            18 -> AccountVerificationViewModel(
                accountVerificationInfo = parameters.elementAt<AccountVerificationInfo>(0, AccountVerificationInfo::class),
                isReturningVisitor = parameters.elementAt<Boolean>(1, Boolean::class),
                treatmentA = parameters.elementAt<Boolean>(2, Boolean::class),
                rewardsStatus = parameters.elementAt<String>(3, String::class),
                authData = parameters.elementAt<Bundle>(4, Bundle::class),
                profileLoader = scope.get<ProfileLoader>(ProfileLoader::class, null, null),
                headerAuthProcessor = scope.get<HeaderAuthProcessor>(HeaderAuthProcessor::class, null, null),
                flowMapper = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                requestRunner = scope.get<SuspendRequestRunner>(SuspendRequestRunner::class, null, null),
                sessionManager = scope.get<SessionManager>(SessionManager::class, null, null),
                checkoutOwner = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                analyticsHelper = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
            )

            19 -> AccountVerificationViewModel2(
                accountVerificationInfo = parameters.elementAt<AccountVerificationInfo>(0, AccountVerificationInfo::class),
                isReturningVisitor = parameters.elementAt<Boolean>(1, Boolean::class),
                treatmentA = parameters.elementAt<Boolean>(2, Boolean::class),
                rewardsStatus = parameters.elementAt<String>(3, String::class),
                authData = parameters.elementAt<Bundle>(4, Bundle::class),
                mapper = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                authUseCase = scope.get<HeaderAuthProcessor>(HeaderAuthProcessor::class, null, null)
            )

            20 -> {
                // The Bundle is read before the scope lookups, so a missing parameter fails before
                // any dependency is resolved.
                val bundle = parameters.elementAt<Bundle>(0, Bundle::class)
                AuthViewModel(
                    appContext = scope.get<AppContext>(AppContext::class, null, null),
                    authUseCase = bundle,
                    mapper = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                    syncer = scope.get<ProfileSyncer>(ProfileSyncer::class, null, null),
                    idleTimer = scope.get<PSource>(PSource::class, null, null),
                    clock = scope.get<Clock2>(Clock2::class, null, null),
                    prefs = scope.get<Prefs>(Prefs::class, null, null),
                    cookiePromptStateFlow = scope.get<BooleanFlowProcessor>(BooleanFlowProcessor::class, null, null),
                    errorReporter = scope.get<ErrorReporter>(ErrorReporter::class, null, null)
                )
            }

            21 -> {
                // These positions are shifted by one compared with index 18, because there is no
                // AccountVerificationInfo first. Index 0 here is the returning-visitor flag.
                val isReturningVisitor = parameters.elementAt<Boolean>(0, Boolean::class)
                val treatmentA = parameters.elementAt<Boolean>(1, Boolean::class)
                val rewardsStatus = parameters.elementAt<String>(2, String::class)
                val bundle = parameters.elementAt<Bundle>(3, Bundle::class)
                SignUpViewModel(
                    appContext = scope.get<AppContext>(AppContext::class, null, null),
                    isReturningVisitor = isReturningVisitor,
                    treatmentA = treatmentA,
                    rewardsStatus = rewardsStatus,
                    bundle = bundle,
                    signUpUseCase = scope.get<SignUpUseCase>(SignUpUseCase::class, null, null),
                    flowMapper = scope.get<ProfileFlowMapper>(ProfileFlowMapper::class, null, null),
                    sessionManager = scope.get<SessionManager>(SessionManager::class, null, null),
                    prefs = scope.get<Prefs>(Prefs::class, null, null),
                    analyticsHelper = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null),
                    checkoutOwner = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                    headerAuthProcessor = scope.get<HeaderAuthProcessor>(HeaderAuthProcessor::class, null, null),
                    errorReporter = scope.get<ErrorReporter>(ErrorReporter::class, null, null),
                    preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                )
            }

            22 -> SustainabilityViewModel(
                repository = scope.get<SettingsRepository>(SettingsRepository::class, null, null),
                findAppContextHolder = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                sustainabilityLoader = scope.get<SustainabilityLoader>(SustainabilityLoader::class, null, null)
            )

            // This returns an exception object rather than a view model. Koin hands it back as the
            // instance for this definition.
            23 -> EmptyTaskException()
            24 -> {
                OrderHistoryViewModel(
                    mode = parameters.elementAt<OrderHistoryFragment.OrderHistoryMode2>(
                        0, OrderHistoryFragment.OrderHistoryMode2::class
                    ),
                    appContext = scope.get<AppContext>(AppContext::class, null, null),
                    favoritesUseCase = scope.get<FavoritesOrderHistoryProvider>(FavoritesOrderHistoryProvider::class, null, null),
                    recentOrdersFlowCalculator = scope.get<RecentOrdersFlowFactory>(RecentOrdersFlowFactory::class, null, null),
                    settingsRepository = scope.get<SettingsRepository>(SettingsRepository::class, null, null),
                    syncRecentUseCase = scope.get<SyncRecentFetchUseCase>(SyncRecentFetchUseCase::class, null, null),
                    syncFavoritesUseCase = scope.get<FavoriteSyncAction>(FavoriteSyncAction::class, null, null),
                    fulfilmentFlowCalculator = scope.get<FulfilmentFlowProvider>(FulfilmentFlowProvider::class, null, null),
                    mealBuilder = scope.get<BuildMealsUseCase>(BuildMealsUseCase::class, null, null),
                    navigationHandler = scope.get<OrderCountSuspendLambda>(OrderCountSuspendLambda::class, null, null),
                    analytics = scope.get<AnalyticsTracker5>(AnalyticsTracker5::class, null, null),
                    findAppContextHolder = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                    scannedQrCodeProcessor = scope.get<SuspendStringMapper>(SuspendStringMapper::class, null, null),
                    epopDisplayUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                    fragmentLauncher = scope.get<FragmentManagerHost>(FragmentManagerHost::class, null, null),
                    getFulfilmentDetailsUseCase = scope.get<GetFulfilmentDetailsUseCase>(GetFulfilmentDetailsUseCase::class, null, null),
                    checkoutProcessor = scope.get<AccountStateCombiner>(AccountStateCombiner::class, null, null),
                    digitalOrdering = scope.get<OrderHistoryRepository>(OrderHistoryRepository::class, null, null),
                    seasonalCoverUseCase = scope.get<PreferencesStore>(PreferencesStore::class, null, null),
                    languageProvider = scope.get<LanguageSettingsProvider>(LanguageSettingsProvider::class, null, null),
                    digitalOrderingWarning = scope.get<DigitalOrderingWarningUseCase>(DigitalOrderingWarningUseCase::class, null, null),
                    tippingCalculator = scope.get<Prefs>(Prefs::class, null, null),
                )
            }

            25 -> OrderHistoryDetailsViewModel(
                orderId = parameters.elementAt<String>(0, String::class),
                purchaseInstrumentId = parameters.elementAt<String>(1, String::class),
                cardType = parameters.elementAt<OrderHistoryCardType>(2, OrderHistoryCardType::class),
                appContext = scope.get<AppContext>(AppContext::class, null, null),
                findAppContext = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                mealBuilder = scope.get<BuildMealsUseCase>(BuildMealsUseCase::class, null, null),
                languageProvider = scope.get<LanguageSettingsProvider>(LanguageSettingsProvider::class, null, null),
                fulfilmentFlowCalculator = scope.get<FulfilmentFlowProvider>(FulfilmentFlowProvider::class, null, null),
                navigationHandler = scope.get<OrderCountSuspendLambda>(OrderCountSuspendLambda::class, null, null),
                digitalOrderingWarning = scope.get<DigitalOrderingWarningUseCase>(DigitalOrderingWarningUseCase::class, null, null),
                digitalOrderingRepository = scope.get<OrderHistoryRepository>(OrderHistoryRepository::class, null, null),
                epopDisplayUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                orderRepository = scope.get<OrderWrapperFetcher>(OrderWrapperFetcher::class, null, null),
                analytics = scope.get<AnalyticsTracker5>(AnalyticsTracker5::class, null, null),
                scannedQrCodeProcessor = scope.get<SuspendStringMapper>(SuspendStringMapper::class, null, null),
                getFulfilmentDetailsUseCase = scope.get<GetFulfilmentDetailsUseCase>(GetFulfilmentDetailsUseCase::class, null, null),
                checkoutProcessor = scope.get<AccountStateCombiner>(AccountStateCombiner::class, null, null)
            )

            26 -> OrderHistoryCardViewModel(
                cardType = parameters.elementAt<OrderHistoryCardType>(0, OrderHistoryCardType::class),
                appContext = scope.get<AppContext>(AppContext::class, null, null),
                findAppContext = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                mealBuilder = scope.get<BuildMealsUseCase>(BuildMealsUseCase::class, null, null),
                languageProvider = scope.get<LanguageSettingsProvider>(LanguageSettingsProvider::class, null, null),
                digitalOrderingWarning = scope.get<DigitalOrderingWarningUseCase>(DigitalOrderingWarningUseCase::class, null, null),
                digitalOrderingRepository = scope.get<OrderHistoryRepository>(OrderHistoryRepository::class, null, null),
                epopDisplayUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                recentOrderFlowProvider = scope.get<RecentOrdersFlowFactory>(RecentOrdersFlowFactory::class, null, null),
                favoritesProvider = scope.get<FavoritesOrderHistoryProvider>(FavoritesOrderHistoryProvider::class, null, null),
                fulfilmentFlowCalculator = scope.get<FulfilmentFlowProvider>(FulfilmentFlowProvider::class, null, null),
                analyticsTracker = scope.get<AnalyticsTracker5>(AnalyticsTracker5::class, null, null),
                scannedQrCodeProcessor = scope.get<SuspendStringMapper>(SuspendStringMapper::class, null, null),
                getFulfilmentDetailsUseCase = scope.get<GetFulfilmentDetailsUseCase>(GetFulfilmentDetailsUseCase::class, null, null),
                checkoutProcessor = scope.get<AccountStateCombiner>(AccountStateCombiner::class, null, null),
                rewardsSource = scope.get<RewardsSource>(RewardsSource::class, null, null)
            )

            27 -> AddPaymentViewModel(
                isAuthenticated = parameters.elementAt<Boolean>(0, Boolean::class),
                checkoutOwner = scope.get<CheckoutOwner>(CheckoutOwner::class, null, null),
                brandRepository = scope.get<BrandRepository>(BrandRepository::class, null, null),
                cybsService = scope.get<TokenRepository>(TokenRepository::class, null, null),
                dataOwner = scope.get<DataOwner>(DataOwner::class, null, null),
                fetchConfigUseCase = scope.get<FetchConfigUseCase>(FetchConfigUseCase::class, null, null),
                dispatcherQuota = scope.get<Quota>(Quota::class, null, null),
                syncResultHandler = scope.get<SyncResultHandler>(SyncResultHandler::class, null, null),
                cardEligibilityChecker = scope.get<CardEligibilityChecker>(CardEligibilityChecker::class, null, null)
            )

            28 -> ItemHolder(
                category = parameters.elementAt<PcmCategory>(0, PcmCategory::class),
                appContext = scope.get<AppContext>(AppContext::class, null, null),
                itemRepository = scope.get<ItemRepository>(ItemRepository::class, null, null),
                findAppContext = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                itemUseCase = scope.get<TopLevelMenuItemLoader>(TopLevelMenuItemLoader::class, null, null),
                checkoutOwner = scope.get<FulfilmentFlowProvider>(FulfilmentFlowProvider::class, null, null),
                mealsRepository = scope.get<MealsProvider>(MealsProvider::class, null, null),
                addToOrderInteractor = scope.get<AddToOrderInteractor>(AddToOrderInteractor::class, null, null),
                resourceProvider = scope.get<ResourceProvider3>(ResourceProvider3::class, null, null),
                mealRepository = scope.get<MealRepository>(MealRepository::class, null, null),
                toggleFlow = scope.get<ToggleFlow>(ToggleFlow::class, null, null),
                epopDisplayUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                deepLinkHandler = scope.get<DeepLinkHandler>(DeepLinkHandler::class, null, null),
                networkMonitor = scope.get<NetworkMonitor>(NetworkMonitor::class, null, null),
                sessionManager = scope.get<SessionManager>(SessionManager::class, null, null),
                dietaryTagDecorator = scope.get<DietaryTagsLoader>(DietaryTagsLoader::class, null, null),
                analyticsHelper = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null),
                featureFlags = scope.get<FeatureFlags2>(FeatureFlags2::class, null, null),
                digitalOrderingWarning = scope.get<DigitalOrderingWarningUseCase>(DigitalOrderingWarningUseCase::class, null, null),
                orderProcessor = scope.get<OrderProcessor>(OrderProcessor::class, null, null)
            )

            else -> MenuItemViewModel(
                mainItem = parameters.elementAt<TopLevelMenuItem>(0, TopLevelMenuItem::class),
                subItemPosition = parameters.elementAt<Int>(1, Int::class),
                targetScroll = parameters.elementAt<Boolean>(2, Boolean::class),
                appContext = scope.get<AppContext>(AppContext::class, null, null),
                itemUseCase = scope.get<TopLevelMenuUseCase>(TopLevelMenuUseCase::class, null, null),
                findAppContext = scope.get<FindAppContextHolder>(FindAppContextHolder::class, null, null),
                epopDisplayUseCase = scope.get<EpopDisplayUseCase>(EpopDisplayUseCase::class, null, null),
                dietaryTagsDecorator = scope.get<DietaryTagsLoader>(DietaryTagsLoader::class, null, null),
                analyticsHelper = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
            )
        }
    }

}
