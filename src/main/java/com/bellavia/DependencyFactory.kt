/*
 * Builds one dependency per call in the shape of a Koin definition. Each instance is created with
 * a kind number, and each invoke resolves that kind's collaborators from the given Scope and
 * passes them to a constructor. Every lookup uses only the class, with no qualifier and no
 * parameters, so the scope's own definitions decide whether an object is shared or new. Several
 * kinds look up types that other kinds build, such as CheckoutUseCase, CartUseCase, Auth, Locator
 * and EventSender, so those types must also resolve in the same scope. The parametersHolder
 * argument is never read.
 */
package com.bellavia

import com.bellavia.MenuLoader2
import com.bellavia.EpopRepository

import com.bellavia.ProfileRepository
import com.bellavia.ProfileRepository as ProfileRepository2

import com.bellavia.OrderManager
import com.bellavia.ResultAwaiter

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.LoadingStateUpdater
// The analytics manager (track(AnalyticsEvent4)) and the loyalty manager, as the other holders alias them.
import com.bellavia.AnalyticsTracker4
import com.bellavia.LoyaltyManager
import com.bellavia.data.database.ChipotleDatabase

/**
 * kind is fixed when the factory is created and picks the branch on every invoke. Values 0 to 28
 * each have their own branch, and any other value, negatives included, falls to the last one.
 */
class DependencyFactory(val kind: Int): Function2<Scope, ParametersHolder, Any?> {
    // kind selects which dependency this factory builds from the scope
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // The when ends in an else, so invoke never returns null even though Function2 allows
        // Any?. A missing binding shows up as the exception that Koin's get throws, and the
        // constructor call is never reached.
        return when (kind) {
            0 -> {
                // Kinds 0, 2 and 3 follow the same recipe: each resolves PaymentCardBalanceFetcher
                // and wraps it in a new CardEligibilityChecker, so only the kind number tells them
                // apart.
                val balanceFetcher = scope.get<PaymentCardBalanceFetcher>(PaymentCardBalanceFetcher::class, null, null)
                CardEligibilityChecker(balanceFetcher)
            }

            1 -> {
                // CharityRepository goes into the parameter named api. The named argument keeps
                // that binding even if LocalRepository's parameters are reordered.
                val charityRepository = scope.get<CharityRepository>(CharityRepository::class, null, null)
                LocalRepository(api = charityRepository)
            }

            2 -> {
                val balanceFetcher = scope.get<PaymentCardBalanceFetcher>(PaymentCardBalanceFetcher::class, null, null)
                CardEligibilityChecker(balanceFetcher)
            }

            3 -> {
                val balanceFetcher = scope.get<PaymentCardBalanceFetcher>(PaymentCardBalanceFetcher::class, null, null)
                CardEligibilityChecker(balanceFetcher)
            }

            4 -> {
                // ExtrasRepository is resolved before ProfileCheckAction, the reverse of the
                // argument order below. Named arguments bind each value to its own parameter, so
                // the lookup order does not matter.
                val extrasRepository = scope.get<ExtrasRepository>(ExtrasRepository::class, null, null)
                val profileCheckAction = scope.get<ProfileCheckAction>(ProfileCheckAction::class, null, null)
                // Kind 26 looks up this Auth as its userRepository.
                Auth(
                    userStore = profileCheckAction,
                    repository = extrasRepository
                )
            }

            5 -> {
                val orderSyncManager = scope.get<OrderManager>(OrderManager::class, null, null)
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                // The order history repository (ViewModelCreator's and OrderHistoryCardViewModel's
                // eventSink): the order manager, the order API, the database and the meals.
                val orderStore = scope.get<ChipotleDatabase>(ChipotleDatabase::class, null, null)
                val mealRepository = scope.get<MealRepository>(MealRepository::class, null, null)
                OrderHistoryRepository(
                    orderService = orderSyncManager,
                    orderApi = orderRepository,
                    database = orderStore,
                    mealRepository = mealRepository
                )
            }

            6 -> {
                val menuRepository = scope.get<MenuLoader2>(MenuLoader2::class, null, null)
                // MenuLoader2 is passed by position, so MenuItemsUseCase's first constructor
                // parameter must accept that type.
                MenuItemsUseCase(menuRepository)
            }

            7 -> {
                val actionScheduler = scope.get<LoyaltyManager>(LoyaltyManager::class, null, null)
                CartUseCase(cartBridge = actionScheduler)
            }

            8 -> {
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                OrderFetcher(service = orderRepository)
            }

            9 -> {
                // Kind 9 depends on objects that kinds 10 and 7 construct. scope.get resolves
                // CheckoutUseCase and CartUseCase, with their own inputs, before
                // PaymentStepHandler is created.
                val checkoutUseCase = scope.get<CheckoutUseCase>(CheckoutUseCase::class, null, null)
                val cartUseCase = scope.get<CartUseCase>(CartUseCase::class, null, null)
                val resourceProvider = scope.get<ResourceProvider3>(ResourceProvider3::class, null, null)
                PaymentStepHandler(
                    checkoutUseCase = checkoutUseCase,
                    cartUseCase = cartUseCase,
                    resourceProvider = resourceProvider
                )
            }

            10 -> {
                val profileLoader = scope.get<ProfileLoader>(ProfileLoader::class, null, null)
                val paymentStore = scope.get<PaymentStore>(PaymentStore::class, null, null)
                val analyticsTracker = scope.get<AnalyticsTracker3>(AnalyticsTracker3::class, null, null)
                // The AnalyticsTracker3 instance fills the parameter named checkoutFactory. The
                // named argument is the only thing that ties the two together.
                CheckoutUseCase(
                    profileLoader = profileLoader,
                    paymentStore = paymentStore,
                    checkoutFactory = analyticsTracker
                )
            }

            11 -> {
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                val orderSyncManager = scope.get<OrderManager>(OrderManager::class, null, null)
                val preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                // These are the same three types that kind 23 gives EventSender, but here they are
                // passed by name. Resolving OrderRepository5 first therefore does not affect which
                // parameter each value fills.
                NetworkMonitor(
                    orderSyncManager = orderSyncManager,
                    orderRepository = orderRepository,
                    preferencesStore = preferencesStore
                )
            }

            12 -> {
                // Kinds 12 and 16 each need only OrderManager, which they pass by position.
                val orderSyncManager = scope.get<OrderManager>(OrderManager::class, null, null)
                MenuUseCase(orderSyncManager)
            }

            13 -> {
                val profileCheckAction = scope.get<ProfileCheckAction>(ProfileCheckAction::class, null, null)
                val rewardsRepository = scope.get<RewardsRepository>(RewardsRepository::class, null, null)
                // Kind 26 looks up the Locator built here as its goalsRepository.
                Locator(
                    userStore = profileCheckAction,
                    rewardsRepository = rewardsRepository
                )
            }

            14 -> {
                val extrasRepository = scope.get<ExtrasRepository>(ExtrasRepository::class, null, null)
                // Kinds 4, 14, 15 and 26 all take ExtrasRepository. In kinds 14, 15 and 26 it goes
                // into configRepository, and in Auth it goes into repository.
                TextQueryFetcher(configRepository = extrasRepository)
            }

            15 -> {
                val extrasRepository = scope.get<ExtrasRepository>(ExtrasRepository::class, null, null)
                val preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                RewardsUseCase(configRepository = extrasRepository, preferencesStore = preferencesStore)
            }

            16 -> {
                val orderSyncManager = scope.get<OrderManager>(OrderManager::class, null, null)
                ProfileRefresher(orderSyncManager)
            }

            17 -> {
                val profileRepository = scope.get<ProfileRepository2>(ProfileRepository2::class, null, null)
                val locationStore = scope.get<ResultAwaiter>(ResultAwaiter::class, null, null)
                val experienceTracker = scope.get<ExperienceTracker>(ExperienceTracker::class, null, null)
                // The parameter names do not match the resolved types: ResultAwaiter goes into
                // orderSyncManager and ExperienceTracker into orderRepository.
                RewardsOnboardingChecker(
                    profileRepository,
                    locationStore,
                    experienceTracker
                )
            }

            18 -> {
                val profileRepository = scope.get<ProfileRepository2>(ProfileRepository2::class, null, null)
                val mapStore = scope.get<LoadingStateUpdater>(LoadingStateUpdater::class, null, null)
                // LoadingStateUpdater (the SMS consent updater) fills smsConsentUpdater.
                SmsConsentSyncUseCase(profileRepository = profileRepository, smsConsentUpdater = mapStore)
            }

            19 -> {
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                val orderSyncManager = scope.get<OrderManager>(OrderManager::class, null, null)
                CardRemoteSource(orderSyncManager = orderSyncManager, orderRepository = orderRepository)
            }

            20 -> {
                // Kind 20 resolves six collaborators, including an EventSender that kind 23
                // builds, and passes them by position. The argument order below must match
                // OrderStatusResolver's constructor. Otherwise the call fails to compile, or two
                // parameters of the same type quietly swap values.
                val eventSender = scope.get<EventSender>(EventSender::class, null, null)
                val deliveryAddressSelector = scope.get<DeliveryAddressSelector>(DeliveryAddressSelector::class, null, null)
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                val fulfilmentRepository = scope.get<FulfilmentRepository>(FulfilmentRepository::class, null, null)
                val restaurantRepository = scope.get<RestaurantRepository>(RestaurantRepository::class, null, null)
                val preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                OrderStatusResolver(
                    eventSender,
                    deliveryAddressSelector,
                    orderRepository,
                    fulfilmentRepository,
                    restaurantRepository,
                    preferencesStore
                )
            }

            21 -> {
                val profileRepository = scope.get<ProfileRepository2>(ProfileRepository2::class, null, null)
                EmptyFlowMapper(profileRepository = profileRepository)
            }

            22 -> {
                val profileRepository = scope.get<ProfileRepository2>(ProfileRepository2::class, null, null)
                FlowMapper(profileRepository)
            }

            23 -> {
                val orderSyncManager = scope.get<OrderManager>(OrderManager::class, null, null)
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                val preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                // The arguments are positional, in the order OrderManager, OrderRepository5,
                // PreferencesStore.
                EventSender(orderSyncManager, orderRepository, preferencesStore)
            }

            24 -> {
                val fulfilmentRepository = scope.get<FulfilmentRepository>(FulfilmentRepository::class, null, null)
                // The import alias makes ProfileRepository and ProfileRepository2 the same class.
                // This lookup and the one two lines below therefore ask the scope for the same
                // key, and the scope's definition decides whether they return one object.
                val profileAuthRepository = scope.get<ProfileRepository>(ProfileRepository::class, null, null)
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                val profileRepository = scope.get<ProfileRepository2>(ProfileRepository2::class, null, null)
                val achievementManager = scope.get<AnalyticsTracker4>(AnalyticsTracker4::class, null, null)
                val preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                val tokenProvider = scope.get<TokenProvider>(TokenProvider::class, null, null)
                val session = scope.get<Session3>(Session3::class, null, null)
                // HomeUseCase takes all eight collaborators by name, so the lookup order above can
                // change freely.
                HomeUseCase(
                    fulfilmentRepository = fulfilmentRepository,
                    profileAuthRepository = profileAuthRepository,
                    orderRepository = orderRepository,
                    profileRepository = profileRepository,
                    achievementManager = achievementManager,
                    preferencesStore = preferencesStore,
                    tokenProvider = tokenProvider,
                    session = session
                )
            }

            25 -> {
                val rewardsRepository = scope.get<RewardsRepository>(RewardsRepository::class, null, null)
                // Kind 13 also resolves RewardsRepository, and OrderHistoryPipeline reads its
                // rewards flow from the same type.
                ResultFetcher(service = rewardsRepository)
            }

            26 -> {
                val extrasRepository = scope.get<ExtrasRepository>(ExtrasRepository::class, null, null)
                // Auth and Locator come from kinds 4 and 13, and both of those need
                // ProfileCheckAction. Resolving kind 26 therefore pulls in that whole chain before
                // CartSummaryUseCase is built.
                val auth = scope.get<Auth>(Auth::class, null, null)
                val locator = scope.get<Locator>(Locator::class, null, null)
                val preferencesStore = scope.get<PreferencesStore>(PreferencesStore::class, null, null)
                CartSummaryUseCase(
                    configRepository = extrasRepository,
                    userRepository = auth,
                    goalsRepository = locator,
                    preferencesStore = preferencesStore
                )
            }

            27 -> {
                // Kinds 27 and 28 both take EpopRepository as their epopManager.
                val dispatcher = scope.get<EpopRepository>(EpopRepository::class, null, null)
                EpopDisplayUseCase(dispatcher = dispatcher)
            }

            28 -> {
                val dispatcher = scope.get<EpopRepository>(EpopRepository::class, null, null)
                OffersUseCase(epopManager = dispatcher)
            }

            else -> {
                // This branch is reached by any kind outside 0 to 28, for example 29 or -1.
                // OrderRepository5 goes to DeepLinkHandler by position.
                val orderRepository = scope.get<OrderRepository5>(OrderRepository5::class, null, null)
                DeepLinkHandler(orderRepository)
            }
        }
    }
}
