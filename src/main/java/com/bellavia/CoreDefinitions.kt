/*
 * Builds the object that a Koin definition stands for. Each instance holds one kind number, and
 * invoke switches on it with the Scope and ParametersHolder that Koin hands over. Most branches
 * resolve their dependencies from the scope by type, adding a qualifier where several definitions
 * share a type, and then pass them by name to one constructor. Kinds 21 and 22 instead derive
 * their result from the Application and the service environment. CoreModuleBody registers the core
 * singles with kinds 21 to 29, and any number other than 11 to 28 reaches the final branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.CoroutineDispatcher
import com.squareup.moshi.Moshi as JsonConverter
import androidx.compose.runtime.updateChangedFlags
import android.app.Application
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import com.urbanairship.Airship
import androidx.core.view.WindowInsetsCompat
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.bellavia.KoinQualifiers
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

/**
 * The definitions of the core module (CoreModuleBody: the coroutine scopes, connectivity, push,
 * the network route, the logger and the language provider) and of the analytics module
 * (AnalyticsModuleBody). DefinitionDispatcher kinds 11 to 28 and its last branch
 * call it.
 */
class CoreDefinitions(
    val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch casts both arguments. A first argument that is not a Scope, or a second that is
     * not a ParametersHolder, throws ClassCastException even where the parameters go unused. Each
     * scope.get throws if Koin has no matching definition, and otherwise builds or reuses that
     * dependency before this object is constructed.
     */
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        11 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            val dep0: ProfileRepository2 = scope.get(
                ProfileRepository2::class,
                null,
                null,
            ) as ProfileRepository2
            // Only the CoroutineScope registered under appScopeQualifier matches here. A lookup
            // without the qualifier finds only an unqualified definition, and CoreModuleBody
            // registers every CoroutineScope with a qualifier.
            val dep1: CoroutineScope2 = scope.get(
                CoroutineScope2::class,
                KoinQualifiers.appScopeQualifier,
                null,
            ) as CoroutineScope2
            AccountState2(
                profileRepository = dep0,
                scope = dep1,
            )
        }
        12 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // Job() gives the scope its own parent job, so cancelling this scope cancels only the
            // coroutines launched in it. Dispatchers.Default runs them on the shared background
            // pool.
            CoroutineScope2(
                Job() + Dispatchers.Default,
            )
        }
        13 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            DebugLogSink()
        }
        14 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            FragmentRegistry()
        }
        15 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            val dep0: DebugLogSink = scope.get(
                DebugLogSink::class,
                null,
                null,
            ) as DebugLogSink
            val dep1: FullStoryTracker = scope.get(
                FullStoryTracker::class,
                null,
                null,
            ) as FullStoryTracker
            val dep2: AdobeAnalyticsTracker = scope.get(
                AdobeAnalyticsTracker::class,
                null,
                null,
            ) as AdobeAnalyticsTracker
            val dep3: AirshipOrderTracker = scope.get(
                AirshipOrderTracker::class,
                null,
                null,
            ) as AirshipOrderTracker
            val dep4: BranchConfig = scope.get(
                BranchConfig::class,
                null,
                null,
            ) as BranchConfig
            // The trackers go into the list in the order FullStory, Adobe, Branch, Airship, which
            // is not the order they were resolved in. FragmentRegistry and AccountState2 are
            // resolved inline while the constructor arguments are evaluated.
            AnalyticsTracker4(
                trackers = arrayListOf<Tracker>(
                    dep1,
                    dep2,
                    dep4,
                    dep3,
                ),
                fragmentRegistry = scope.get(
                    FragmentRegistry::class,
                    null,
                    null,
                ) as FragmentRegistry,
                accountState = scope.get(
                    AccountState2::class,
                    null,
                    null,
                ) as AccountState2,
            )
        }
        16 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // ResponseUtils.application takes the Application out of the scope. The environment's
            // variant is read only to choose the Adobe app id below.
            val dep0: Application = ResponseUtils.application(scope)
            val dep1: ServiceEnvironment = scope.get(
                ServiceEnvironment::class,
                null,
                null,
            ) as ServiceEnvironment
            // The Adobe tracker runs its work in the analytics-qualified coroutine scope, not the
            // app-qualified one that kinds 11, 18, 24 and 27 use.
            AdobeAnalyticsTracker(
                application = dep0,
                // Variant code 3 uses the encoded id, every other variant the development id
                adobeAppId = when (dep1.variant) {
                    3 -> InputSanitizer.decodeObfuscated("OBF:1iun1ta81sw01a471jfs19j21j6718jl19xi1iku1ain194y17cx1ky81sox1uuu1vn01idt1ugo17y81j1o18qq19q718qk1iz617y61uh21igd1vo21uvc1sot1l0u17ct194s1ain1ink19x418jh1j8v19j41jdi1a4n1svy1ta61irz")

                    else -> "YOUR_ADOBE_LAUNCH_DEVELOPMENT_APP_ID"
                },
                jsonConverter = scope.get(JsonConverter::class, null, null) as JsonConverter,
                appContext = scope.get(
                    AppContext::class,
                    null,
                    null,
                ) as AppContext,
                featureFlags = scope.get(
                    FeatureFlagManager::class,
                    null,
                    null,
                ) as FeatureFlagManager,
                scope = scope.get(
                    CoroutineScope2::class,
                    KoinQualifiers.analyticsScopeQualifier,
                    null,
                ) as CoroutineScope2,
                accountState = scope.get(
                    AccountState2::class,
                    null,
                    null,
                ) as AccountState2,
            )
        }
        17 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // The Branch key is resolved as a String under branchKeyQualifier. The qualifier is
            // the only thing that separates it from any other String definition in the graph.
            BranchConfig(
                application = scope.get(
                    Application::class,
                    null,
                    null,
                ) as Application,
                branchKey = scope.get(
                    String::class,
                    KoinQualifiers.branchKeyQualifier,
                    null,
                ) as String,
            )
        }
        18 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // The mapper shares the app-qualified scope with AccountState2 (kind 11),
            // ConfigFetcher (kind 24) and LoggerService (kind 27). Its account state is the same
            // AccountState2 lookup the Adobe tracker makes.
            val dep0: CoroutineScope2 = scope.get(
                CoroutineScope2::class,
                KoinQualifiers.appScopeQualifier,
                null,
            ) as CoroutineScope2
            val dep1: JsonConverter = scope.get(
                JsonConverter::class,
                null,
                null,
            ) as JsonConverter
            val dep2: AppContext = scope.get(
                AppContext::class,
                null,
                null,
            ) as AppContext
            val dep3: CardRepository = scope.get(
                CardRepository::class,
                null,
                null,
            ) as CardRepository
            val dep4: AccountState2 = scope.get(
                AccountState2::class,
                null,
                null,
            ) as AccountState2
            AttributeMapper(
                scope = dep0,
                jsonConverter = dep1,
                appContext = dep2,
                cardRepository = dep3,
                accountState = dep4,
            )
        }
        19 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            AirshipOrderTracker()
        }
        20 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // The event factory receives both the tracker that sends events and the mapper that
            // builds attributes. Each lookup builds its definition first if it has not been made.
            val dep0: AnalyticsTracker4 = scope.get(
                AnalyticsTracker4::class,
                null,
                null,
            ) as AnalyticsTracker4
            val dep1: AttributeMapper = scope.get(
                AttributeMapper::class,
                null,
                null,
            ) as AttributeMapper
            HomeCardEventFactory(
                analyticsTracker = dep0,
                attributeMapper = dep1,
            )
        }
        21 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            run {
                val application: Application = ResponseUtils.application(scope)
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. The service is
                // requested from the application context, so the single holds no Activity. The
                // non-null cast fails if the system returns null or a different type.
                application.applicationContext.getSystemService("connectivity") as ConnectivityManager
            }
        }
        22 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            run {
                val application: Application = ResponseUtils.application(scope)
                val env: ServiceEnvironment = scope.get(
                    ServiceEnvironment::class,
                    null,
                    null,
                ) as ServiceEnvironment
                // A blank api key gives the do-nothing source (EmptyOrderService) instead of the
                // FlyBuy one (ConnectivityChecker, which reads the key through the environment's
                // settings holder), so callers resolving this definition must accept either type:
                // both are the pickup-arrival side of an order (OrderRepository6).
                when (env.apiKey.isBlank()) {
                    // This OrderDetailRepository is constructed here from the environment rather
                    // than fetched from the scope. It is therefore a separate object from the
                    // OrderDetailRepository single that the core module registers through
                    // ServiceKoinDefinitions(6).
                    false -> ConnectivityChecker(application, OrderDetailRepository(env))
                    // isBlank is also true for a key made only of whitespace, so such a key lands
                    // here too.
                    true -> EmptyOrderService()
                }
            }
        }
        23 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            Airship
        }
        24 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // The OrderRepository6 that ConfigFetcher receives is the kind 22 single. That single
            // may be either the checker-backed object or EmptyOrderService, depending on the api
            // key.
            ConfigFetcher(
                orderRepository = scope.get(
                    OrderRepository6::class,
                    null,
                    null,
                ) as OrderRepository6,
                scope = scope.get(
                    CoroutineScope2::class,
                    KoinQualifiers.appScopeQualifier,
                    null,
                ) as CoroutineScope2,
            )
        }
        25 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // No Job is passed, and CoroutineScope() adds one when the context has none, so this
            // scope can still be cancelled as a whole. Main runs its coroutines on the Android
            // main thread.
            CoroutineScope2(
                Dispatchers.Main,
            )
        }
        26 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // The route config's session store is the network-qualified scope, a different
            // CoroutineScope from the app-qualified one.
            val dep0: CoroutineScope2 = scope.get(
                CoroutineScope2::class,
                KoinQualifiers.networkScopeQualifier,
                null,
            ) as CoroutineScope2
            val dep1: Application = ResponseUtils.application(scope)
            val dep2: NetworkInjection = scope.get(
                NetworkInjection::class,
                null,
                null,
            ) as NetworkInjection
            val dep3: LoggerService = scope.get(
                LoggerService::class,
                null,
                null,
            ) as LoggerService
            // baseUrl() is called once, when this single is built, from the environment in
            // NetworkInjection's variables. The user agent becomes the client name, and the logger
            // single from kind 27 becomes the event sink.
            NetworkRouteConfig(
                sessionStore = dep0,
                application = dep1,
                baseUrl = dep2.networkVariables.environment.baseUrl(),
                clientName = dep2.userAgent,
                eventSink = dep3,
            )
        }
        27 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // LoggerService runs in the app-qualified scope. Kind 26 then takes this same single
            // as the route config's event sink.
            LoggerService(
                scope = scope.get(
                    CoroutineScope2::class,
                    KoinQualifiers.appScopeQualifier,
                    null,
                ) as CoroutineScope2,
            )
        }
        28 -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // This is built the same way as kind 12: a fresh Job on Default. Each definition using
            // either kind therefore gets its own scope, cancelled independently of the other.
            CoroutineScope2(
                Job() + Dispatchers.Default,
            )
        }
        else -> {
            val scope: Scope = first as Scope
            val params: ParametersHolder = second as ParametersHolder

            // Kind 29, which CoreModuleBody uses for LanguageProvider, has no branch of its own
            // and lands here. For example, CoreDefinitions(29) builds a LanguageProvider with
            // every LoggingFeature entry passed as its entries.
            LanguageProvider(
                repository = scope.get(
                    LanguageRepository::class,
                    null,
                    null,
                ) as LanguageRepository,
                entries = LoggingFeature.entries,
            )
        }
    }
}
