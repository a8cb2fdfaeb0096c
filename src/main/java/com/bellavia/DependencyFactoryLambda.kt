/*
 * Builds objects for a dependency-injection container from one reusable Function2, where the
 * integer kind fixed at construction selects what invoke makes. For kinds 0 through 28 the
 * receiver is a Koin Scope and the second argument a ParametersHolder. Each of those branches
 * resolves its constructor arguments from the scope and returns a new instance, so the only shared
 * state is what the scope holds. Several branches ask the scope for types another branch builds
 * (CheckoutOwner, PickupRepository, NotificationSender, ConsentInitializer, SessionManager), so a
 * binding for those types must exist when the dependent branch runs. Any other kind treats the
 * arguments as a View and its WindowInsetsCompat, and moves the view below the top inset.
 */
package com.bellavia

import com.bellavia.OrderRepository5
import com.bellavia.OrderRepository5 as FetchRepository
import com.bellavia.MenuLoader2
import com.bellavia.MenuLoader2 as MenuRepository3
import com.bellavia.OrderRepository6

import com.bellavia.FeatureFlagManager
import kotlinx.coroutines.CoroutineScope
import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.bellavia.ordering.ui.fragment.splash.SplashViewModel
import androidx.core.view.WindowInsetsCompat
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.PickupPreferenceLoader as FlowCollector3
import com.bellavia.LoadingStateUpdater
import com.bellavia.KoinQualifiers
import com.bellavia.CheckoutOwner
import com.bellavia.FetchPlaceUseCase
import com.bellavia.GetSputUseCase
import com.bellavia.OrderDonationChecker
import com.bellavia.ProfileRepository
import com.bellavia.ProfileRepository as CrashReporter
import com.bellavia.DeliveryAddressLoader
import com.bellavia.Session3
import com.bellavia.Session3 as Navigator2
import com.bellavia.SubmitOrderUseCase2 as ExchangeSource
import com.bellavia.FulfilmentFlowProvider
import com.bellavia.AnalyticsTracker4
import com.bellavia.AnalyticsTracker4 as AchievementManager
import com.bellavia.FulfilmentRepository
import com.bellavia.PickupPreferenceLoader
import com.bellavia.FulfilmentRepository as DeliveryAddressRepository2
import androidx.datastore.core.DataStore
import kotlinx.coroutines.Deferred as BaseDeferred
import org.koin.android.ext.koin.androidApplication

/**
 * kind is fixed per instance and read on every call, so one class stands in for many factories. A
 * wrong kind returns a different type than the caller expects. Any value outside 0 to 28, negative
 * ones included, lands in the insets branch, which then fails its View cast when handed a Scope.
 */
class DependencyFactoryLambda(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns Any? so each branch can yield its own type, and the caller must cast the result.
     * Argument types are checked only by the casts inside each branch, which throw
     * ClassCastException on a mismatch.
     */
    override fun invoke(receiver: Any?, params: Any?): Any? {
        // Each get resolves immediately and in the written order, so a missing definition throws
        // from the first failing get before any constructor runs.
        return when (kind) {
            // Example: DependencyFactoryLambda(0) invoked with a Scope returns an
            // AddItemToOrderUseCase, while the same call on an instance with kind 1 returns a
            // CheckoutOwner.
            0 -> {
                val scope = receiver as Scope
                // In every Scope branch the parameters are cast only to check their type and are
                // never passed on. Parameters supplied at injection are therefore ignored, but a
                // second argument that is not a ParametersHolder still throws here.
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // A null qualifier and null parameters ask the scope for the type's default
                // binding. FetchRepository is an alias of OrderRepository5, so kinds 0, 2, 13 and
                // 24 request the same type that kinds 4 and 19 name directly.
                val fetchRepository = scope.get<FetchRepository>(null, null)
                val orderManager = scope.get<OrderManager>(null, null)
                // Arguments are positional, so OrderManager goes first even though it is fetched
                // second. Kinds 13 and 19 pass the same pair of types in the same order.
                AddItemToOrderUseCase(orderManager, fetchRepository)
            }
            1 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // DeliveryAddressRepository2 is an alias of FulfilmentRepository, so this branch
                // and kinds 5 and 24 resolve the very type that kind 6 names as
                // FulfilmentRepository.
                val deliveryAddressRepository = scope.get<DeliveryAddressRepository2>(null, null)
                CheckoutOwner(deliveryAddressRepository)
            }
            2 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val fetchRepository = scope.get<FetchRepository>(null, null)
                val orderManager = scope.get<OrderManager>(null, null)
                // AchievementManager is an alias of AnalyticsTracker4. Kinds 5, 15 and 24 use the
                // alias, while kind 25 asks for AnalyticsTracker4 by name, which is the same
                // binding.
                val achievementManager = scope.get<AchievementManager>(null, null)
                ProfileSyncUseCase(fetchRepository, orderManager, achievementManager)
            }
            3 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // Despite the variable name, this resolves CheckoutOwner, the type kind 1
                // constructs. MenuRepository3 below is an alias of MenuLoader2, the type kind 4
                // requests directly.
                val configRepository = scope.get<CheckoutOwner>(null, null)
                val menuRepository = scope.get<MenuRepository3>(null, null)
                // PaymentRepository takes the menu loader first and the CheckoutOwner second, the
                // reverse of the order in which they are fetched.
                PaymentRepository(menuRepository, configRepository)
            }
            4 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val menuLoader = scope.get<MenuLoader2>(null, null)
                val orderRepository = scope.get<OrderRepository5>(null, null)
                OrderMenuItemLoader(menuLoader, orderRepository)
            }
            5 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // The menu scope qualifier picks a CoroutineScope different from the app-wide one
                // used by kinds 25 and 27; dropping it would resolve another binding.
                val coroutineScope = scope.get<CoroutineScope>(KoinQualifiers.menuScopeQualifier, null)
                val deliveryAddressRepository = scope.get<DeliveryAddressRepository2>(null, null)
                // AnalyticsTracker2 is a different type from AnalyticsTracker4, which is fetched
                // next through its alias, so the provider receives trackers of two distinct types.
                val analyticsTracker = scope.get<AnalyticsTracker2>(null, null)
                val achievementManager = scope.get<AchievementManager>(null, null)
                FulfilmentFlowProvider(coroutineScope, deliveryAddressRepository, analyticsTracker, achievementManager)
            }
            6 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val fulfilmentRepository = scope.get<FulfilmentRepository>(null, null)
                val orderManager = scope.get<OrderManager>(null, null)
                val profileRepository = scope.get<ProfileRepository>(null, null)
                // AnalyticsTracker3 is also the first argument that kind 24 passes to
                // SubmitOrderUseCase2.
                val analyticsTracker = scope.get<AnalyticsTracker3>(null, null)
                val profileCheckAction = scope.get<ProfileCheckAction>(null, null)
                val deliveryAddressSelector = scope.get<DeliveryAddressSelector>(null, null)
                val eventSender = scope.get<EventSender>(null, null)
                // Kinds 16, 17 and 18 request this same Session3 binding, kind 18 through the
                // Navigator2 alias.
                val session = scope.get<Session3>(null, null)
                // The eight arguments are positional and passed in exactly the order they are
                // fetched. Kind 28 asks the scope for a SessionManager, the type built here.
                SessionManager(
                    fulfilmentRepository,
                    orderManager,
                    profileRepository,
                    analyticsTracker,
                    profileCheckAction,
                    deliveryAddressSelector,
                    eventSender,
                    session,
                )
            }
            7 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // CrashReporter and FlowCollector3 are aliases of ProfileRepository and
                // PickupPreferenceLoader. Kinds 7, 14, 21 and 22 pass that same pair as their
                // first two arguments, and kind 20 passes it under the plain names.
                val crashReporter = scope.get<CrashReporter>(null, null)
                val flowCollector = scope.get<FlowCollector3>(null, null)
                LoadingStateUpdater(crashReporter, flowCollector)
            }
            8 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // Kind 8 names ProfileRepository directly, while kinds 9, 10 and 12 use the
                // CrashReporter alias. All four resolve the same binding and pass it as the only
                // argument.
                val crashReporter = scope.get<ProfileRepository>(null, null)
                OfferLookupUseCase(crashReporter)
            }
            9 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val crashReporter = scope.get<CrashReporter>(null, null)
                DeliveryAddressLoader(crashReporter)
            }
            10 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val crashReporter = scope.get<CrashReporter>(null, null)
                MenuViewModel2(crashReporter)
            }
            11 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val geocodingService = scope.get<GeocodingService>(null, null)
                FetchPlaceUseCase(geocodingService)
            }
            12 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val crashReporter = scope.get<CrashReporter>(null, null)
                UnitSuspendAdapter(crashReporter)
            }
            13 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val fetchRepository = scope.get<FetchRepository>(null, null)
                val orderManager = scope.get<OrderManager>(null, null)
                PaymentSuspendWriter(orderManager, fetchRepository)
            }
            14 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val crashReporter = scope.get<CrashReporter>(null, null)
                val flowCollector = scope.get<FlowCollector3>(null, null)
                // PreferenceStore here and PreferencesStore in kind 24 are different type names,
                // so each resolves its own binding.
                val preferenceStore = scope.get<PreferenceStore>(null, null)
                GuestInfoPrefillUseCase(crashReporter, flowCollector, preferenceStore)
            }
            15 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // LocationRepository2 is resolved again in kind 27, where it is passed as
                // userIdProvider.
                val locationRepository2 = scope.get<LocationRepository2>(null, null)
                val achievementManager = scope.get<AchievementManager>(null, null)
                // The PickupRepository built here is the type that kind 25 requests for
                // ConsentInitializer.
                PickupRepository(locationRepository2, achievementManager)
            }
            16 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val session = scope.get<Session3>(null, null)
                SaveCardTokenUseCase(session)
            }
            17 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // Kinds 16 and 17 pass the same single Session3 binding, and only the class they
                // construct differs.
                val navigator2 = scope.get<Session3>(null, null)
                CardTokenFetcher(navigator2)
            }
            18 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val navigator2 = scope.get<Navigator2>(null, null)
                NotificationSender(navigator2)
            }
            19 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val orderRepository = scope.get<OrderRepository5>(null, null)
                val orderManager = scope.get<OrderManager>(null, null)
                PagingOwner(orderManager, orderRepository)
            }
            20 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val profileRepository = scope.get<ProfileRepository>(null, null)
                val pickupPreferenceLoader = scope.get<PickupPreferenceLoader>(null, null)
                StringSuspendAction(profileRepository, pickupPreferenceLoader)
            }
            21 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val crashReporter = scope.get<CrashReporter>(null, null)
                val flowCollector = scope.get<FlowCollector3>(null, null)
                BooleanSuspendAction(crashReporter, flowCollector)
            }
            22 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val settingRepository = scope.get<CrashReporter>(null, null)
                val refreshUseCase = scope.get<FlowCollector3>(null, null)
                // This is the same pair as kind 21 plus an EventHub, passed positionally in that
                // order.
                val eventHub = scope.get<EventHub>(null, null)
                BooleanFlowProcessor(settingRepository, refreshUseCase, eventHub)
            }
            23 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                val modelHolder = scope.get<ModelHolder>(null, null)
                GetSputUseCase(modelHolder)
            }
            24 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // SubmitOrderUseCase2 reads the first as the order progress (refresh) and the
                // second as the discount reload it runs after a change.
                val orderProgress = scope.get<AnalyticsTracker3>(null, null)
                // Despite the variable name, this is a DiscountLoader, passed as the second
                // argument.
                val analyticsTracker = scope.get<DiscountLoader>(null, null)
                // NotificationSender is the type that kind 18 builds from the Session3 binding.
                val notificationSender = scope.get<NotificationSender>(null, null)
                val orderSyncService = scope.get<OrderDonationChecker>(null, null)
                val fetchRepository = scope.get<FetchRepository>(null, null)
                val deliveryAddressRepository = scope.get<DeliveryAddressRepository2>(null, null)
                val orderManager = scope.get<OrderManager>(null, null)
                val preferenceStore = scope.get<PreferencesStore>(null, null)
                val achievementManager = scope.get<AchievementManager>(null, null)
                // All ten arguments are positional, so the argument list below must follow
                // SubmitOrderUseCase2's declared parameter order. ExchangeSource is only the alias
                // under which that class is constructed.
                val orderDao = scope.get<OrderDao>(null, null)
                ExchangeSource(
                    orderProgress,
                    analyticsTracker,
                    notificationSender,
                    orderSyncService,
                    fetchRepository,
                    deliveryAddressRepository,
                    orderManager,
                    preferenceStore,
                    achievementManager,
                    orderDao,
                )
            }
            25 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // appScopeQualifier selects the same qualified CoroutineScope binding that kind 27
                // resolves, which is not the menu-scoped one used by kind 5.
                val coroutineScope = scope.get<CoroutineScope>(KoinQualifiers.appScopeQualifier, null)
                // androidApplication() returns the Application registered with the Koin context,
                // and it throws if no Android context was set at start-up.
                val application: Application = scope.androidApplication()
                val analyticsTracker = scope.get<AnalyticsTracker4>(null, null)
                val authTokenSource = scope.get<OrderRepository6>(null, null)
                val orderDetailRepository = scope.get<OrderDetailRepository>(null, null)
                val pickupRepository = scope.get<PickupRepository>(null, null)
                val catalogRepository = scope.get<CatalogRepository>(null, null)
                // ConsentInitializer is the type that kind 27 resolves as consentHandler, so
                // resolving kind 27 also needs every dependency fetched here, including a
                // PickupRepository, the type kind 15 builds.
                ConsentInitializer(
                    coroutineScope,
                    application,
                    analyticsTracker,
                    authTokenSource,
                    orderDetailRepository,
                    pickupRepository,
                    catalogRepository,
                )
            }
            26 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // Kinds 26 and 27 both ask for DataStore but under different qualifiers, so
                // each gets its own instance.
                val configStore2 = scope.get<DataStore<*>>(KoinQualifiers.analyticsConfigQualifier, null)
                AnalyticsModule(configStore2)
            }
            27 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // The DataStore type argument is erased at runtime, so the qualifier is what tells
                // this binding apart from the DataStore fetched in kind 26.
                val configStore2 = scope.get<DataStore<AccountsData>>(KoinQualifiers.sessionConfigQualifier, null)
                val featureFlags = scope.get<FeatureFlagManager>(null, null)
                val locationRepository2 = scope.get<LocationRepository2>(null, null)
                val tokenProvider = scope.get<TokenProvider>(null, null)
                val errorReporter = scope.get<ErrorReporter>(null, null)
                // The Deferred is fetched without being awaited, so ConsentManager receives the
                // handle itself rather than its value.
                val baseDeferred = scope.get<BaseDeferred<*>>(KoinQualifiers.deferredQualifier, null)
                // The consent handler is registered under its class (UseCaseDefinitions).
                val consentHandler = scope.get<ConsentInitializer>(null, null)
                val coroutineScope = scope.get<CoroutineScope>(KoinQualifiers.appScopeQualifier, null)
                // Arguments are named, so ConsentManager receives each value by parameter name
                // regardless of the order of the gets above. These names must match its declared
                // parameters.
                ConsentManager(
                    dataSource = configStore2,
                    sessionProvider = tokenProvider,
                    userIdProvider = locationRepository2,
                    profileRepository = featureFlags,
                    eventLogger = errorReporter,
                    consentRepository = baseDeferred,
                    advertisingFeature = consentHandler,
                    scope = coroutineScope,
                )
            }
            // The five use cases are resolved in argument order before the view model is built.
            // Among them, SessionManager is the type that kind 6 constructs.
            28 -> {
                val scope = receiver as Scope
                @Suppress("UNUSED_VARIABLE") val parameters = params as ParametersHolder
                // The splash screen's view model, with the five use cases of the start sequence.
                SplashViewModel(
                    scope.get<SetDefaultFeatureFlagsUseCase>(null, null),
                    scope.get<SessionManager>(null, null),
                    scope.get<CacheRefreshCheck>(null, null),
                    scope.get<GetOnlineOrderingStatusUseCase>(null, null),
                    scope.get<FetchLatestPropositionsUseCase>(null, null),
                )
            }
            else -> {
                // Reached for any kind outside 0 to 28. Here the receiver must be a View and the
                // second argument its WindowInsetsCompat, in the shape of an insets-listener
                // callback.
                val view = receiver as View
                val insets = params as WindowInsetsCompat
                // getInsets returns the Insets for the given type mask. InsetsUtils.insetFor then
                // derives the top value from those and from the full insets.
                val insetTypes = insets.getInsets(519)
                // The computed top value becomes the view's top margin. The cast on the next line
                // throws if the view's layout params are not MarginLayoutParams.
                val top = InsetsUtils.insetFor(insets, insetTypes, InsetSide.TOP)
                (view.layoutParams as ViewGroup.MarginLayoutParams).topMargin = top
                // Assigning layoutParams back to the view makes it request a new layout, which
                // changing the margin field alone does not do.
                view.layoutParams = view.layoutParams
                // Returning CONSUMED marks the insets as used, so the view's children do not
                // receive them.
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
