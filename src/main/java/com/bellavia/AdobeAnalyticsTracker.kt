/*
 * Turns the app's analytics events into Adobe Experience Platform Mobile SDK calls: XDM experience
 * events for Edge, identity updates and resets, Optimize proposition display tracking and
 * Messaging interactions. It also reads Optimize offer content for other parts of the app. onReset
 * registers the SDK extensions once and opts in, and reset opts out and requests an identity
 * reset. initialize passes each incoming event through a feature flag, a per-name debounce and a
 * type match, then hands it to a tracking helper. Most helpers end in trackEvent, which creates an
 * XdmEventBuilder, stamps the page name of the last screen view, lets a configurer fill it and
 * passes the built map to sendEdgeEvent. Fields carry state from one event to the next: the last
 * screen view, the last offer received, the product ids already reported and a flag that skips the
 * order details event following a duplicate or reorder change.
 */
package com.bellavia

import com.bellavia.FeatureFlagManager
import com.squareup.moshi.Moshi
import android.app.Application
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.assurance.AssuranceExtension
import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.adobe.marketing.mobile.edge.identity.IdentityItem
import com.adobe.marketing.mobile.edge.identity.AuthenticatedState
import com.adobe.marketing.mobile.util.StringUtils
import com.adobe.marketing.mobile.internal.configuration.ConfigurationExtension
import com.adobe.marketing.mobile.messaging.MessagingExtension
import com.adobe.marketing.mobile.messaging.PropositionItem
import com.adobe.marketing.mobile.messaging.MessagingEdgeEventType
import com.adobe.marketing.mobile.ExperienceEvent.Builder as EdgeEventBuilder
import com.adobe.marketing.mobile.CompletionCallbacksManager
import com.adobe.marketing.mobile.util.DataUtils
import com.adobe.marketing.mobile.optimize.Optimize
import com.adobe.marketing.mobile.optimize.Offer as PropositionOffer
import com.adobe.marketing.mobile.optimize.OptimizeProposition
import com.adobe.marketing.mobile.signal.internal.SignalExtension
import com.adobe.marketing.mobile.target.TargetExtension
import com.adobe.marketing.mobile.userprofile.UserProfileExtension
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.MobileCore as MobileCoreApi
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.adobe.marketing.mobile.Event.Builder as SdkEventBuilder
import com.adobe.marketing.mobile.services.Log as SdkLog
import com.bellavia.UserIdentifiedEvent
import com.bellavia.LoginEvent
import com.bellavia.LogoutEvent
import com.bellavia.AccountPhoneInUseEvent
import com.bellavia.AccountEmailInvalidEvent
import com.bellavia.AddGiftCardEvent.INSTANCE
import com.bellavia.RemoveGiftCardEvent.INSTANCE as RemoveGiftCard
import com.bellavia.DefaultEvent.ADD_CREDIT_CARD
import com.bellavia.RemoveCreditCardEvent.INSTANCE as RemoveCreditCard
import com.bellavia.AdobeProductBase as PreferenceChangedEvent
import com.bellavia.AdaPreferenceChanged
import com.bellavia.TextSubscriptionChanged
import com.bellavia.EmailSubscriptionChanged
import com.bellavia.CountryPreferenceChanged
import com.bellavia.ChangeEvent
import com.bellavia.EmailPreferenceChanged
import com.bellavia.NamePreferenceChanged
import com.bellavia.PasswordPreferenceChanged
import com.bellavia.PhonePreferenceChanged
import com.bellavia.JoinRewardsPreferenceChanged.INSTANCE as JoinRewardsPreference
import com.bellavia.LeaveRewardsPreferenceChanged.LEAVE_REWARDS
import com.bellavia.LocationPreferenceChanged.INSTANCE as LocationPreference
import com.bellavia.NotificationPreferenceChanged.INSTANCE as NotificationPreference
import com.bellavia.NutritionPreferenceChanged.INSTANCE as NutritionPreference
import com.bellavia.AddToBagClickEvent.INSTANCE as AddToBagButton
import com.bellavia.ClaimClickEvent.INSTANCE as ClaimButton
import com.bellavia.CreateAccountClickEvent.INSTANCE as HomeCreateAccountButton
import com.bellavia.GroupOrderClickEvent.INSTANCE as GroupOrderButton
import com.bellavia.HowRewardsWorkClickEvent.INSTANCE as HomeHowRewardsWorkButton
import com.bellavia.LaterRewardClickEvent.INSTANCE as LaterButton
import com.bellavia.OrderDetailsClickEvent.INSTANCE as OrderDetailsButton
import com.bellavia.OrderNowClickEvent.ORDER_NOW_CLICK
import com.bellavia.PickupOrDeliveryClickEvent.INSTANCE as PickupOrDeliveryButton
import com.bellavia.RateOrderClickEvent.INSTANCE as RateOrderButton
import com.bellavia.QrScanClickEvent.INSTANCE as QrScanButton
import com.bellavia.SignInClickEvent.SIGN_IN_CLICK
import com.bellavia.ViewAllOrdersClickEvent.INSTANCE as ViewAllOrdersButton
import com.bellavia.UHomeCardClickedEvent
import com.bellavia.HomeBottomSheetClickEvent
import com.bellavia.HomeBottomSheetPageLoad
import com.bellavia.ScreenViewEvent
// The events the configurers' kinds read (EventDetailsConfigurer 12-28, EventActionConfigurer 0-14)
import com.bellavia.ExtrasPageEvent
import com.bellavia.LeaderboardActivateExtras
import com.bellavia.NamedEvent
import com.bellavia.LocationEvent
import com.bellavia.OfferClickEvent
import com.bellavia.ChipotleUHomeCardSeenEvent
import com.bellavia.HoldToRedeemEvent
import com.bellavia.GenericOfferEvent
import com.bellavia.CheckoutPageViewEvent
import com.bellavia.UpsellImpression
import com.bellavia.CartRewardEvent
import com.bellavia.RewardsInfoEvent
import com.bellavia.RewardAppliedEvent
import com.bellavia.RewardContinueToPaymentError
import com.bellavia.FeaturedBuilderEvent
import com.bellavia.RewardsExtrasViewEvent
import com.bellavia.RewardAddedToWalletEvent
import com.bellavia.ComponentClickEvent
import com.bellavia.CheckoutClickEvent
import com.bellavia.BottomNavEvent
import com.bellavia.StartOrderEvent
import com.bellavia.RewardViewEvent
import com.bellavia.RewardUsedForPurchaseEvent
import com.bellavia.CacheEvent
import com.bellavia.RewardPromoFailedError
import com.bellavia.HomeCardOfferEvent
import com.bellavia.RewardFavoritedEvent
import com.bellavia.RegistrationStartEvent
import com.bellavia.RegistrationCompleteEvent
import com.bellavia.OrderStatusEvent as OrderScreenEvent
import com.bellavia.AdobeBase
import com.bellavia.AskPepperEvent.INSTANCE as AskPepperButton
import com.bellavia.CommitmentEvent.INSTANCE as CommitmentButton
import com.bellavia.CreateAccountEvent.INSTANCE as CreateAccountButton
import com.bellavia.FaqEvent.INSTANCE as FaqButton
import com.bellavia.GuacModeVerifiedEvent.GUAC_MODE_VERIFIED
import com.bellavia.HowRewardsWorksEvent.INSTANCE as HowRewardsWorksButton
import com.bellavia.JoinNowEvent.INSTANCE as JoinNowButton
import com.bellavia.PrivacyPolicyExtra.instance as PrivacyPolicyButton
import com.bellavia.RateAppEvent.INSTANCE as RateAppButton
import com.bellavia.RealFoodprintEvent.REAL_FOODPRINT
import com.bellavia.SignInScreenEngagement.signIn
import com.bellavia.TryCateringEvent.TRY_CATERING
import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.BuildConfig
import com.bellavia.core.logevent.event.CodeEvent
import com.bellavia.data.network.model.menu.Menu
import com.bellavia.data.network.model.order.order.Order
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import com.adobe.marketing.mobile.optimize.DecisionScope
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.SoftReference
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

/**
 * accountState and appContext go into every XdmEventBuilder this class creates, and jsonConverter
 * is used each time a builder is turned into an XDM map.
 */
class AdobeAnalyticsTracker(
    val application: Application,
    val adobeAppId: String,
    val jsonConverter: Moshi,
    val appContext: AppContext,
    val featureFlags: FeatureFlagManager,
    scope: CoroutineScope,
    val accountState: AccountState2,
) : Tracker {

    /** The analytics scope Koin hands in; the sign-out's proposition refresh is launched in it. */
    val coroutineScope: CoroutineScope = scope

    override val settings: AnalyticsProvider
        get() = AnalyticsProvider.ADOBE

    /**
     * Set by onReset and cleared by reset; the fetch methods and target return null at once while
     * it is false. initialize does not read it and is gated by its own feature flag instead.
     */
    var enabled = false
    /**
     * Guards the one-time SDK setup in onReset; nothing here clears it, so the setup runs at most
     * once per tracker instance.
     */
    var initialized = false
    /**
     * The earlier cart update that trackCartUpdate compares the new order with; while it is null,
     * the previous total, restaurant and drop-off address all compare as null.
     */
    var lastCartEvent: CartUpdatedEvent? = null
    /**
     * Offer from the latest OfferReceivedEvent; a later OfferDisplayedEvent reports the display of
     * this offer, and does nothing while it is null.
     */
    var currentProposition: PropositionOffer? = null
    /**
     * Set by trackOrderChange for a duplicate-order change, so the OrderDetailsEvent that follows
     * is not tracked a second time.
     */
    var skipNextOrderEvent = false
    /**
     * These two follow the lifecycle callbacks below, onResume/onPause and onStart/onStop.
     */
    var isResumed = false
    var isStarted = false
    /**
     * Messaging proposition items; only the first one is used, to record display and click
     * interactions for the home bottom sheet. When this is null or empty, those interactions are
     * not recorded.
     */
    var eventSinks: ArrayList<PropositionItem>? = null
    /**
     * Last ScreenViewEvent passed to updateScreen; trackEvent uses the page name of its top
     * navigation entry as each event's screen name, and trackCartUpdate replays its stack.
     */
    var lastCartState: ScreenViewEvent? = null
    /**
     * Product ids of the last upsell impression that was reported; each new report replaces the
     * list rather than adding to it.
     */
    var trackedProductIds: List<String> = emptyList()
    val pendingId: String? = null

    // The Optimize decision scopes, each read from its setting when first used.
    val heroScope = lazy(TrackerLazyInitializer(this, 2))
    val homeScope = lazy(TrackerLazyInitializer(this, 3))
    val rewardsScope = lazy(TrackerLazyInitializer(this, 4))
    val checkoutScope = lazy(TrackerLazyInitializer(this, 5))
    val menuScope = lazy(TrackerLazyInitializer(this, 6))
    val bannerScope = lazy(TrackerLazyInitializer(this, 0))
    val orderScope = lazy(TrackerLazyInitializer(this, 1))

    /**
     * Time in milliseconds of the last accepted event for each event name, used by initialize's
     * 300 ms debounce; entries are only added or overwritten.
     */
    val recentEventTimes = mutableMapOf<String, Long>()

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun onStart() {
        isStarted = true
    }

    override fun onStop() {
        isStarted = false
    }

    override fun onResume() {
        isResumed = true
    }

    override fun onPause() {
        isResumed = false
    }

    /**
     * Every call turns tracking on and sets the privacy status to opted in. Only the first call
     * runs the SDK setup.
     */
    override fun onReset() {
        if (!initialized) {
            // The application must be set before registerExtensions; the getApplication check
            // below skips registration if it is still missing.
            MobileCoreApi.setApplication(application)

            // Set debugging logging for internal testing
            if (BuildConfig.BUILD_TYPE in listOf("debug", "qa", "integration", "leakcanary", "development")) {
                val mode: LoggingMode? = LoggingMode.DEBUG
                if (mode == null) {
                    SdkLog.error("MobileCore", "MobileCore", "setLogLevel failed - mode is null")
                } else {
                    // The SDK's log level is raised to DEBUG only for the internal build types
                    // listed above.
                    SdkLog.setLogLevel(mode)
                }
            }
            val sdkVersionCode = android.os.Build.VERSION.SDK_INT

            // Register all Adobe extensions
            val extensions = listOf(
                AnalyticsExtension::class.java,
                Identity.EXTENSION,
                com.adobe.marketing.mobile.Edge.EXTENSION,
                TargetExtension::class.java,
                AssuranceExtension::class.java,
                Optimize.EXTENSION,
                UserProfileExtension::class.java,
                SignalExtension::class.java,
                MessagingExtension::class.java,
            )
            // Once the extensions are registered, the SDK is configured with the app's Adobe id.
            val callback = AdobeCallback<Any?> { MobileCoreApi.configureWithAppID(adobeAppId) }
            // Without an application nothing is registered, and the SDK is not configured with the
            // app id either, because that step runs only in the registration callback.
            if (MobileCoreApi.getApplication() == null) {
                SdkLog.error("MobileCore", "MobileCoreInitializer", "Failed to registerExtensions - setApplication not called")
            } else {
                // ConfigurationExtension is seeded into a set, so it is registered together with
                // the listed extensions, and a class that appears twice is registered only once.
                val allExtensions = mutableSetOf<Class<out Extension>>(ConfigurationExtension::class.java)
                allExtensions.addAll(extensions.filterNotNull())
                MobileCoreApi.registerExtensions(allExtensions.toList(), callback)
            }
            // Set whether or not registration ran, so a later call never repeats the setup.
            initialized = true
        }
        // Enable Adobe data collection
        enabled = true
        MobileCoreApi.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
    }

    /**
     * Nothing is buffered here; each tracked event is dispatched to the SDK as soon as it is
     * built, so a flush has no work to do.
     */
    override fun onFlush(properties: AnalyticsEvent4) = Unit

    /**
     * Waits at most 5000 ms for the banner scope's offer content as a map. Returns null when
     * tracking is disabled, on timeout, when there is no offer, or when the content is not a JSON
     * object. The declared result is Any?, so callers must cast it.
     */
    suspend fun fetchOffers() = if (enabled) {
        var result: Any? = null
        withTimeoutOrNull(5000) {
            fetchOffersAndWait()?.let {
                result = it
            }
        }
        result
    } else {
        null
    }

    /**
     * Same contract as fetchOffers, read from the order scope.
     */
    suspend fun fetchCart() = if (enabled) {
        var result: Any? = null
        withTimeoutOrNull(5000) {
            fetchCartAndWait()?.let {
                result = it
            }
        }
        result
    } else {
        null
    }

    /**
     * Same contract as fetchOffers, read from the hero scope.
     */
    suspend fun fetchIdentity() = if (enabled) {
        var result: Any? = null
        withTimeoutOrNull(5000) {
            fetchIdentityAndWait()?.let {
                result = it
            }
        }
        result
    } else {
        null
    }

    /**
     * Reads the home scope, like target, but wants the first content value as a list. For example,
     * content {"items":[1,2]} gives [1, 2], while {"items":"x"} gives null.
     */
    suspend fun fetchProfile() = if (enabled) {
        var result: List<*>? = null
        withTimeoutOrNull(5000) {
            fetchProfileAndWait()?.let {
                result = it
            }
        }
        result
    } else {
        null
    }

    /**
     * Same contract as fetchOffers, read from the rewards scope.
     */
    suspend fun fetchRewards() = if (enabled) {
        var result: Any? = null
        withTimeoutOrNull(5000) {
            fetchRewardsAndWait()?.let {
                result = it
            }
        }
        result
    } else {
        null
    }

    /**
     * Unlike the other fetches, the checkout content is not parsed, so any string, JSON or not,
     * comes back unchanged.
     */
    suspend fun fetchCheckout() = if (enabled) {
        var result: String? = null
        withTimeoutOrNull(5000) {
            fetchCheckoutAndWait()?.let {
                result = it
            }
        }
        result
    } else {
        null
    }

    /**
     * The announcements' branch (AnnouncementsSyncer; AnnouncementsTargetFetcher asks the home geo
     * market's scope): the first value of the home scope's JSON content when it is a string.
     */
    suspend fun target(): String? = if (enabled) {
        // The value taken is the first in the parsed map's order, which follows the keys of the
        // JSONObject. A first value that is not a string gives null, and so does a timeout.
        withTimeoutOrNull(5000) { awaitContentMap(homeScope.value)?.values?.firstOrNull() as? String }
    } else {
        null
    }

    // Each wait reads the cached proposition of its decision scope: its first offer's content, a
    // JSON object (checkout hands back the content as it is; profile the object's first value, a list).
    private suspend fun fetchOffersAndWait(): Map<String, Any?>? = awaitContentMap(bannerScope.value)

    private suspend fun fetchCartAndWait(): Map<String, Any?>? = awaitContentMap(orderScope.value)

    private suspend fun fetchIdentityAndWait(): Map<String, Any?>? = awaitContentMap(heroScope.value)

    private suspend fun fetchProfileAndWait(): List<*>? = awaitContentMap(homeScope.value)?.values?.firstOrNull() as? List<*>

    private suspend fun fetchRewardsAndWait(): Map<String, Any?>? = awaitContentMap(rewardsScope.value)

    private suspend fun fetchCheckoutAndWait(): String? = awaitContent(checkoutScope.value)

    /**
     * Asks the Optimize SDK for the proposition of one scope and suspends until its callback runs.
     * The result is the first offer's content, or null when the callback gets no propositions,
     * none for this scope, or no offers. If the callback never comes, only the caller's 5000 ms
     * timeout ends the wait; a callback arriving after cancellation has no effect.
     */
    private suspend fun awaitContent(scope: DecisionScope): String? = suspendCancellableCoroutine { continuation ->
        Optimize.getPropositions(listOf(scope)) { propositions ->
            continuation.resume(propositions?.get(scope)?.offers?.firstOrNull()?.content)
        }
    }

    // Content that is not a JSON object gives null.
    private suspend fun awaitContentMap(scope: DecisionScope): Map<String, Any?>? =
        awaitContent(scope)?.let { content -> try { jsonToMap(JSONObject(content)) } catch (e: JSONException) { null } }

    /**
     * Turns tracking off: later fetches return null, the SDK is opted out, and then an identity
     * reset request is dispatched into the SDK event hub.
     */
    override fun reset() {
        enabled = false
        MobileCoreApi.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)
        val eventType = "com.adobe.eventType.generic.identity"
        val source = "com.adobe.eventSource.requestReset"
        // The SDK's identity reset request; the event gets a random unique id and the current time
        // when it is built.
        val identityRequestReset = SdkEventBuilder("Reset Identities Request", eventType, source, null).build()
        MobileCoreApi.dispatchEvent(identityRequestReset)
    }

    /**
     * Entry point for every analytics event. It returns early unless the ADOBE_LOGGING flag is on,
     * drops a repeat of the same event name within 300 ms, and then routes the event by type. The
     * first matching when branch wins, so an event that matches several listed types is handled by
     * the earliest one.
     */
    override fun initialize(event: AnalyticsEvent4) {
        // The name keys the debounce map; the cast throws if the name is null or not a String, and
        // it runs before the flag check.
        val temp = event.name as String
        if (!featureFlags.isEnabled(FeatureFlag.ADOBE_LOGGING))
            return

        // Debounce duplicate events within 300 milliseconds
        if (recentEventTimes.containsKey(temp) && System.currentTimeMillis() - (recentEventTimes[temp] ?: 0L) < 300L) {
            return
        }
        // Record this event time
        recentEventTimes[temp] = System.currentTimeMillis()

        // The internal build types route the full set of events below. Any other build handles
        // only the shorter list in the else branch and logs every other event as unhandled.
        if (BuildConfig.BUILD_TYPE in listOf("debug", "qa", "integration", "leakcanary", "development")) {
            when (event) {
                is ScreenEnteredEvent -> Unit
                is ScreenExitedEvent -> Unit
                is CartItemChangedEvent -> trackOrderChange(event)
                is OrderDetailsEvent -> if (skipNextOrderEvent) {
                    // Skipping one OrderDetailsEvent uses up the flag, so the next one is tracked
                    // again; this branch is the only place the flag is cleared.
                    skipNextOrderEvent = false
                } else {
                    trackState("order", OrderActionConfigurer(3, event.cart.order, event))
                }
                is UpsellImpression -> {
                    // Example: with reported ids [a, b], a new impression [b, c] contains c, so it
                    // is sent and the reported ids become [b, c]. A later [b] is then skipped, but
                    // [a] would be sent again.
                    val productIds = event.upsellItems.map { it.cmgId }
                    val newIds = productIds.filter { !trackedProductIds.contains(it) }
                    if (newIds.isNotEmpty()) {
                        trackedProductIds = productIds
                        mobileCommonAction("commerce", EventActionConfigurer(event, 2))
                    }
                }
                is OfferReceivedEvent -> currentProposition = event.offer
                is OfferDisplayedEvent -> {
                    val offer = currentProposition
                    if (offer != null) {
                        val reference: SoftReference<OptimizeProposition>? = offer.propositionReference
                        var dispatched = false
                        // The proposition is held through a soft reference; once it has been
                        // collected, xdm is null and nothing is dispatched for the display.
                        val xdm: Map<String, Any>? = if (reference != null && reference.get() != null) {
                            val proposition = reference.get() as OptimizeProposition
                            // A copy of the proposition that holds only the displayed offer, so
                            // the display is reported for that single item.
                            val propositions = listOf(
                                OptimizeProposition(
                                    proposition.id,
                                    listOf(offer),
                                    proposition.scope,
                                    proposition.scopeDetails,
                                    proposition.activity,
                                    proposition.placement,
                                ),
                            )
                            val propositionMaps = propositions.map { item ->
                                val scopeDetails = item.scopeDetails
                                val propositionMap = mutableMapOf<String, Any?>(
                                    "id" to item.id,
                                    "scope" to item.scope,
                                    "items" to item.offers.map { mapOf("id" to it.id) },
                                )
                                // The proposition's scopeDetails are sent when non-empty.
                                // Otherwise scopeDetails is built from whichever of activity and
                                // placement are non-empty, and it may end up empty.
                                if (scopeDetails != null && scopeDetails.isNotEmpty()) {
                                    propositionMap["scopeDetails"] = scopeDetails
                                } else {
                                    val details = LinkedHashMap<String, Any?>()
                                    item.activity?.takeIf { it.isNotEmpty() }?.let { details["activity"] = it }
                                    item.placement?.takeIf { it.isNotEmpty() }?.let { details["placement"] = it }
                                    propositionMap["scopeDetails"] = details
                                }
                                propositionMap
                            }
                            // The display is reported as _experience.decisioning.propositions,
                            // with each proposition's id, scope, item ids and scopeDetails, under
                            // the eventType decisioning.propositionDisplay.
                            mapOf(
                                "_experience" to mapOf("decisioning" to mapOf("propositions" to propositionMaps)),
                                "eventType" to "decisioning.propositionDisplay",
                            )
                        } else {
                            null
                        }

                        val data = xdm?.takeIf { it.isNotEmpty() }
                        if (data != null) {
                            // Wrapped as a trackpropositions request, with the XDM under
                            // propositioninteractions, and dispatched as an Optimize
                            // request-content event.
                            val requestData = hashMapOf<String, Any>(
                                "requesttype" to "trackpropositions",
                                "propositioninteractions" to data,
                            )
                            // Create the data event to send
                            val requestEvent = SdkEventBuilder("Optimize Track Propositions Request", "com.adobe.eventType.optimize", "com.adobe.eventSource.requestContent", null)
                            requestEvent.setEventData(requestData)
                            MobileCoreApi.dispatchEvent(requestEvent.build())
                            dispatched = true
                        }
                        // When no proposition was available, only a debug line is logged and
                        // initialize returns.
                        if (!dispatched) {
                            SdkLog.debug("Optimize", "XDMUtils", "Failed to dispatch track propositions request event, input xdm is null or empty.")
                            return
                        }
                    }
                }
                is OrderScreenEvent -> trackState("order", StaticActionConfigurer(19))
                is OrderCommerceEvent -> trackState("commerce", OrderActionConfigurer(2, event, event.cart.order))
                is CacheEvent -> mobileCommonAction("shoppingCart", EventDetailsConfigurer(event, 21))
                is CartEditsEvent -> mobileCommonAction("commerce", NamedActionConfigurer("cartEdits", 5))
                is AddAnotherItemEvent -> mobileCommonAction("commerce", NamedActionConfigurer("addAnotherMenuItem", 5))
                is NamedEvent -> mobileCommonAction("shoppingCart", EventDetailsConfigurer(event, 19))
                is CheckoutPageViewEvent -> trackState("order", EventActionConfigurer(event, 1))
                is CheckoutClickEvent -> mobileCommonAction("commerce", EventActionConfigurer(event, 12))
                is LocationEvent -> mobileCommonAction("storeLocator", EventDetailsConfigurer(event, 20))
                is RewardViewEvent -> mobileCommonAction("account", EventDetailsConfigurer(event, 17))
                is RewardFavoritedEvent -> mobileCommonAction("account", EventActionConfigurer(event, 0))
                is RewardAddedToWalletEvent -> mobileCommonAction("account", EventActionConfigurer(event, 10))
                is RewardUsedForPurchaseEvent -> mobileCommonAction("account", EventDetailsConfigurer(event, 18))
                is CartRewardEvent -> trackEvent(XdmEventCategory.PROFILE, null, accountState, appContext, EventActionConfigurer(event, 4))
                is RewardAppliedEvent -> trackEvent(XdmEventCategory.PROFILE, null, accountState, appContext, EventActionConfigurer(event, 6))
                is RewardPromoFailedError -> trackEvent(XdmEventCategory.ACCOUNT, null, accountState, appContext, EventDetailsConfigurer(event, 22))
                is RewardContinueToPaymentError -> trackEvent(XdmEventCategory.ACCOUNT, null, accountState, appContext, EventDetailsConfigurer(event, 26))
                is RegistrationStartEvent -> mobileCommonAction("account", StaticActionConfigurer(18))
                is RegistrationCompleteEvent -> mobileCommonAction("account", StaticActionConfigurer(17))
                is UserIdentifiedEvent -> updateIdentities(event.customerIdHash)
                is IdentityUnlinkedEvent -> removeIdentity(event.hashedCardNumber)
                is LoginEvent -> {
                    // The identity is updated before the login action is sent.
                    updateIdentities(event.userID)
                    mobileCommonAction("account", EventDetailsConfigurer(event, 15))
                }
                is LogoutEvent -> {
                    // Built and sent without going through trackEvent, so this event carries no
                    // screen name. It sets devicePlatform to "app" and records one logout in
                    // logouts.
                    val builder = XdmEventBuilder(XdmEventCategory.SESSION, "account", accountState, appContext)
                    builder.put("app", "devicePlatform")
                    builder.put(mapOf("value" to 1), "logouts")
                    sendEdgeEvent(builder.build(jsonConverter, appContext))
                }
                is ScreenViewEvent -> updateScreen(event, false)
                is PreferenceChangedEvent -> {
                    val preferenceEvent: PreferenceChangedEvent = event
                    // Example: an enabled EmailSubscriptionChanged gives
                    // personal-preferences|toggle-email-on, and a disabled AdaPreferenceChanged
                    // gives personal-preferences|ada|toggle-off. Preferences with no case fall
                    // back to their toString.
                    val action = when (preferenceEvent) {
                        is AdaPreferenceChanged -> "personal-preferences|ada|${buildPreferenceName(preferenceEvent)}"
                        is TextSubscriptionChanged -> "personal-preferences|${buildPreferenceName(preferenceEvent)}"
                        is EmailSubscriptionChanged -> "personal-preferences|${buildPreferenceName(preferenceEvent)}"
                        is CountryPreferenceChanged -> "personal-preferences|country"
                        is ChangeEvent -> "personal-preferences|birthday"
                        is EmailPreferenceChanged -> "personal-preferences|email"
                        is NamePreferenceChanged -> "personal-preferences|name"
                        is PasswordPreferenceChanged -> "personal-preferences|password"
                        is PhonePreferenceChanged -> "personal-preferences|phone"
                        // These cases compare singleton instances by equality rather than by type.
                        JoinRewardsPreference -> "personal-preferences|join-nopalito-rewards"
                        LEAVE_REWARDS -> "personal-preferences|leave-nopalito-rewards"
                        LocationPreference -> "personal-preferences|location"
                        NotificationPreference -> "personal-preferences|notification"
                        NutritionPreference -> "personal-preferences|nutrition-pref"
                        else -> "personal-preferences|$preferenceEvent"
                    }
                    mobileCommonAction("account", NamedActionConfigurer(action, 4))
                }
                is PaymentMethodEvent -> {
                    val paymentEvent: PaymentMethodEvent = event
                    // The four known payment singletons map to fixed action names; any other
                    // payment event is reported by its toString.
                    val action = when (paymentEvent) {
                        INSTANCE -> "addGiftCard"
                        RemoveGiftCard -> "removeGiftCard"
                        ADD_CREDIT_CARD -> "addCreditCard"
                        RemoveCreditCard -> "removeCreditCard"
                        else -> "$paymentEvent"
                    }
                    mobileCommonAction("account", NamedActionConfigurer(action, 5))
                }
                is HomeButtonEvent -> mobileCommonAction("account", EventActionConfigurer(this, event, 3))
                is AdobeBase -> mobileCommonAction("account", EventDetailsConfigurer(this, event, 14))
                is HoldToRedeemEvent -> mobileCommonAction("rewards-exchange", EventDetailsConfigurer(this, event, 27))
                is RewardsInfoEvent -> trackEvent(XdmEventCategory.LOCATION, null, accountState, appContext, EventActionConfigurer(this, event, 5))
                is CartUpdatedEvent -> trackCartUpdate(event)
                is ProductTabEvent -> mobileCommonAction("commerce", OrderActionConfigurer(5, this, event))
                is AccountErrorEvent -> trackError(event)
                is HomeBottomSheetClickEvent -> trackClick(event)
                is OfferClickEvent -> mobileCommonAction("commerce", EventDetailsConfigurer(event, 24))
                is GenericOfferEvent -> mobileCommonAction("commerce", EventDetailsConfigurer(event, 28))
                is HomeBottomSheetPageLoad -> {
                    // The messaging display is recorded only when the event has a token and a
                    // first proposition item exists; no Edge event is sent for this page load.
                    val displayTarget = event.trackingToken
                    if (displayTarget != null) {
                        eventSinks?.firstOrNull()?.track("display", MessagingEdgeEventType.DISPLAY, listOf(displayTarget))
                    }
                }
                is UHomeCardClickedEvent -> mobileCommonAction("commerce", EventDetailsConfigurer(event, 13))
                is ChipotleUHomeCardSeenEvent -> trackEvent(XdmEventCategory.COMMERCE, null, accountState, appContext, EventDetailsConfigurer(event, 25))
                is FeaturedBuilderEvent -> trackState("order", EventActionConfigurer(event, 7))
                is ComponentClickEvent -> mobileCommonAction("commerce", EventActionConfigurer(event, 11))
                is RewardsExtrasViewEvent -> trackState("rewards", EventActionConfigurer(event, 8))
                is RewardAddedEvent -> trackState("rewards", EventDetailsConfigurer(event, 29))
                is StartOrderEvent -> trackState("menu", EventActionConfigurer(event, 14))
                is ExtrasPageEvent -> trackState("menu", EventDetailsConfigurer(event, 12))
                is LeaderboardActivateExtras -> trackEvent(XdmEventCategory.MENU, null, accountState, appContext, EventDetailsConfigurer(event, 16))
                is BottomNavEvent -> trackEvent(XdmEventCategory.COMMERCE, null, accountState, appContext, EventActionConfigurer(event, 13))
                is HomeCardOfferEvent -> trackEvent(XdmEventCategory.COMMERCE, null, accountState, appContext, EventDetailsConfigurer(event, 23))
                is FulfillmentEvent -> trackEvent(XdmEventCategory.COMMERCE, null, accountState, appContext, SimpleActionConfigurer(event, 1))
                else -> LogEvent.w(eventType = CodeEvent.Unhandled("${event::class}"))
            }
        } else {
            // In these builds LoginEvent only updates the identity and sends no login action.
            // OrderDetailsEvent, upsell and offer events fall through to the unhandled log.
            when (event) {
                is OrderCommerceEvent -> trackState("commerce", OrderActionConfigurer(2, event, event.cart.order))
                is CartItemChangedEvent -> trackOrderChange(event)
                is CheckoutClickEvent -> mobileCommonAction("commerce", EventActionConfigurer(event, 12))
                is UserIdentifiedEvent -> updateIdentities(event.customerIdHash)
                is IdentityUnlinkedEvent -> removeIdentity(event.hashedCardNumber)
                is LoginEvent -> updateIdentities(event.userID)
                is CartUpdatedEvent -> trackCartUpdate(event)
                is ProductTabEvent -> mobileCommonAction("commerce", OrderActionConfigurer(5, this, event))
                is AccountErrorEvent -> trackError(event)
                is OfferClickEvent -> mobileCommonAction("commerce", EventDetailsConfigurer(event, 24))
                is HomeBottomSheetClickEvent -> trackClick(event)
                is GenericOfferEvent -> mobileCommonAction("commerce", EventDetailsConfigurer(event, 28))
                is HomeBottomSheetPageLoad -> {
                    val displayTarget = event.trackingToken
                    if (displayTarget != null) {
                        eventSinks?.firstOrNull()?.track("display", MessagingEdgeEventType.DISPLAY, listOf(displayTarget))
                    }
                }
                is ScreenViewEvent -> updateScreen(event, false)
                is FeaturedBuilderEvent -> trackState("order", EventActionConfigurer(event, 7))
                is ComponentClickEvent -> mobileCommonAction("commerce", EventActionConfigurer(event, 11))
                is RewardsExtrasViewEvent -> trackState("rewards", EventActionConfigurer(event, 8))
                is RewardAddedEvent -> trackState("rewards", EventDetailsConfigurer(event, 29))
                is HomeCardOfferEvent -> trackEvent(XdmEventCategory.COMMERCE, null, accountState, appContext, EventDetailsConfigurer(event, 23))
                is FulfillmentEvent -> trackEvent(XdmEventCategory.COMMERCE, null, accountState, appContext, SimpleActionConfigurer(event, 1))
                else -> LogEvent.w(eventType = CodeEvent.Unhandled("${event::class}"))
            }
        }
    }

    /**
     * A common-action event under the given section, sent with the current screen name.
     */
    fun mobileCommonAction(section: String, block: (XdmEventBuilder) -> Unit) {
        trackEvent(CommonActionEventType, section, accountState, appContext, block)
    }

    /**
     * The path most routed events take: a new builder, the screen name from the top page of the
     * last screen view (null if there is none), configuration by block, then build and
     * sendEdgeEvent. The accountState and appContext parameters shadow the fields; every caller
     * here passes the fields. The builder is returned only after it has been sent.
     */
    fun trackEvent(
        type: XdmEventType,
        section: String?,
        accountState: AccountState2,
        appContext: AppContext,
        block: (XdmEventBuilder) -> Unit,
    ): XdmEventBuilder {
        val builder = XdmEventBuilder(type, section, accountState, appContext)
        // The cast throws if the top navigation entry is not a PageInfo.
        builder.screenName = (lastCartState?.navigationStack?.lastOrNull() as PageInfo?)?.pageName
        block(builder)
        sendEdgeEvent(builder.build(jsonConverter, appContext))
        return builder
    }

    /**
     * A state event is an ordinary trackEvent call with StateEventType in place of the
     * common-action type.
     */
    fun trackState(section: String?, block: (XdmEventBuilder) -> Unit): XdmEventBuilder {
        return trackEvent(StateEventType, section, accountState, appContext, block)
    }

    /**
     * Builds the product list, then sends up to three commerce actions in order: a duplication
     * marker, a reorder product list, and in every case the cart change.
     */
    fun trackOrderChange(event: CartItemChangedEvent) {
        val cartState = event.cartState
        val action = event.action
        val includeDetails = event.includeDetails
        val added = event.action == "Added"
        val menu: Menu = cartState.menu
        val order: Order = cartState.order
        // With no action, the products are the whole cart's items; with an action, meal items are
        // built for the order using that action.
        val products = if (action == null && !added) {
            cartState.toProductItems(event, includeDetails)
        } else if (action == null && added) {
            buildMealItems(order, "Added", menu, event, includeDetails)
        } else {
            buildMealItems(order, action ?: "", menu, event, includeDetails)
        }
        val duplicateEvent = event as? DuplicateOrderEvent
        if (duplicateEvent != null) {
            if (duplicateEvent.isDuplicate) {
                mobileCommonAction("commerce", NamedActionConfigurer("orderDuplications", 5))
            }
            // The following order details event belongs to this change and is not tracked again
            skipNextOrderEvent = true
            // A reorder reports its products as a product list before the cart change is sent.
            if (duplicateEvent.isReorder) {
                mobileCommonAction("commerce", ProductListConfigurer(0, products))
            }
        }
        // Sent for every change, after any duplicate or reorder actions.
        mobileCommonAction("commerce", CartChangeConfigurer(event.change, event.session, products, 3))
    }

    /**
     * OrderManager reports the restaurant the user chose: it becomes the account state's store id
     * (sent with every later event) and is sent at once as a store-locator action.
     */
    fun trackRestaurantSelection(restaurantNumber: Int, isAppUser: Boolean) {
        accountState.onEvent(StoreIdEvent(restaurantNumber.toString()))
        mobileCommonAction("storeLocator") { builder ->
            builder.put(restaurantNumber.toString(), "storeLocator", "storeID")
            builder.put(isAppUser, "storeLocator", "isAppUser")
            // The action is named restaurantSelected, and the store id goes out as a string; for
            // example, restaurant 1234 is sent as "1234" next to the isAppUser flag.
            builder.trackEvent("restaurantSelected", null)
        }
    }

    /**
     * Records a messaging interact on the first proposition item when the event has a token, then
     * sends the event's own prebuilt XDM map, which skips trackEvent and its screen name.
     */
    fun trackClick(event: HomeBottomSheetClickEvent) {
        val clickTarget = event.trackingToken
        if (clickTarget != null) {
            eventSinks?.firstOrNull()?.track("click", MessagingEdgeEventType.INTERACT, listOf(clickTarget))
        }
        sendEdgeEvent(event.adobeDataMap)
    }

    fun trackCartUpdate(event: CartUpdatedEvent) {
        val order: Order? = event.cartState.order
        val previousOrder: Order? = lastCartEvent?.cartState?.order
        // Only a changed total can lead to the commerce state, and only when the restaurant or the
        // drop-off address changed too. For example, a previous total of 10 at restaurant 5 and a
        // new total of 12 at restaurant 7 sends the commerce state. The same total, or a new total
        // at the same restaurant and address, refreshes the last screen instead.
        if (order?.orderTotalAmount != NumberUtils.orZero(previousOrder?.orderTotalAmount)) {
            if (order?.restaurantId != previousOrder?.restaurantId ||
                order?.delivery?.dropOffAddressId != previousOrder?.delivery?.dropOffAddressId
            ) {
                trackState("commerce", OrderActionConfigurer(4, event, this))
                return
            }
        }
        // force makes updateScreen track even cart, checkout and home screens; with no earlier
        // screen view the stack is empty and nothing is sent.
        updateScreen(ScreenViewEvent(lastCartState?.navigationStack ?: emptyList<PageInfo>()), true)
    }

    /**
     * Sends an account error event with the event's name as the error name and a fixed user-facing
     * message for each error type.
     */
    fun trackError(event: AccountErrorEvent) {
        val builder = XdmEventBuilder(XdmEventCategory.ACCOUNT, null, accountState, appContext)
        builder.isError = true
        builder.errorName = event.name as String
        // There is no else branch, so the compiler requires these cases to cover every
        // AccountErrorEvent; adding a subtype means adding its message here.
        val message = when (event) {
            is AccountPhoneInUseEvent -> "Number already in use. Try another?"
            is AccountEmailInvalidEvent -> "Email cannot contain the '+' symbol."
        }
        builder.setError(event, ErrorSource.ACCOUNT, message, null, null)
        sendEdgeEvent(builder.build(jsonConverter, appContext))
    }

    /**
     * The screen view is stored first, so later events take their screen name from it even when it
     * is not tracked itself.
     */
    fun updateScreen(event: ScreenViewEvent, force: Boolean) {
        lastCartState = event
        val screen = event.navigationStack.lastOrNull() as PageInfo?
        if (screen != null) {
            if (!force) {
                // Without force, cart pages, checkout-section pages and the page named home are
                // not tracked; for example, a stack ending in a checkout page only updates
                // lastCartState.
                if (screen.pageType == "cart") {
                    return
                }
                if (screen.siteSection == "checkout" || screen.pageName == "home") {
                    return
                }
            }
            // An empty navigation stack gives no screen, and nothing is tracked.
            trackState(null, EventActionConfigurer(event, 9))
        }
    }

    companion object {

        // Wraps the XDM map in an Edge request event and dispatches it
        @JvmStatic
        fun sendEdgeEvent(xdm: Map<String, Any?>?) {
            if (xdm != null) {
                var builder: EdgeEventBuilder? = EdgeEventBuilder()
                builder!!.xdmData = DataUtils.deepCopy(xdm)
                if (builder.xdmData == null) {
                    SdkLog.warning(
                        "Edge",
                        "ExperienceEvent",
                        "Unable to create the ExperienceEvent without required 'XdmSchema', use setXdmSchema API to set it.",
                    )
                    builder = null
                }
                if (builder == null) {
                    SdkLog.warning("Edge", "Edge", "sendEvent API cannot make the request, the ExperienceEvent should not be null.")
                    return
                }
                val xdmData = builder.xdmData
                if (DataUtils.isNullOrEmpty(if (xdmData != null) DataUtils.deepCopy(xdmData) else emptyMap<String, Any?>())) {
                    SdkLog.warning("Edge", "Edge", "sendEvent API cannot make the request with null/empty XDM data.")
                    return
                }
                val eventData = HashMap<String, Any?>()
                DataUtils.putIfNotNull(eventData, "data", null)
                val xdmCopy = builder.xdmData
                if (xdmCopy != null) {
                    DataUtils.putIfNotNull(eventData, "xdm", xdmCopy)
                }
                val config = HashMap<String, Any?>()
                if (config.isNotEmpty()) {
                    eventData["config"] = config
                }
                if (DataUtils.isNullOrEmpty(eventData)) {
                    SdkLog.warning("Edge", "Edge", "sendEvent API cannot make the request with null/empty event data.")
                    return
                }
                // The request is dispatched without a completion callback, so no response from it
                // is seen here.
                val requestBuilder = SdkEventBuilder(
                    "AEP Request Event",
                    "com.adobe.eventType.edge",
                    "com.adobe.eventSource.requestContent",
                    null,
                )
                requestBuilder.setEventData(eventData)
                val requestEvent = requestBuilder.build()
                val callbackManager = CompletionCallbacksManager.getInstance()
                val requestId = requestEvent.uniqueIdentifier
                MobileCoreApi.dispatchEvent(requestEvent)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToMap(json: JSONObject): LinkedHashMap<String, Any?> {
            val keys = json.keys()
            return keys.asSequence().associateWithTo(LinkedHashMap<String, Any?>()) { key ->
                when (val value = json.get(key)) {
                    is JSONArray -> jsonToMap(
                        JSONObject((0 until value.length()).associate { it.toString() to value.get(it) }),
                    ).values.toList()
                    is JSONObject -> jsonToMap(value)
                    // JSONObject.NULL is matched by equality; this is how explicit JSON nulls
                    // appear in the parsed object.
                    JSONObject.NULL -> null
                    else -> value
                }
            }
        }

        @JvmStatic
        fun buttonName(button: AdobeBase): String = when (button) {
            AskPepperButton -> "ask-pepper"
            CommitmentButton -> "commitment"
            CreateAccountButton -> "create-account"
            FaqButton -> "faq"
            GUAC_MODE_VERIFIED -> "guac-mode-verified"
            HowRewardsWorksButton -> "how-rewards-works"
            JoinNowButton -> "join-now"
            PrivacyPolicyButton -> "privacy-policy"
            RateAppButton -> "rate-app"
            REAL_FOODPRINT -> "real-foodprint"
            signIn -> "sign-in"
            TRY_CATERING -> "try-catering"
            else -> button.toString()
        }

        @JvmStatic
        fun getButtonContext(button: AdobeBase): String = when (button) {
            CommitmentButton -> "account|button|" + buttonName(button)
            CreateAccountButton -> "account|button|" + buttonName(button)
            GUAC_MODE_VERIFIED -> "account|button|" + buttonName(button)
            HowRewardsWorksButton -> "account|button|" + buttonName(button)
            JoinNowButton -> "account|button|" + buttonName(button)
            signIn -> "account|button|" + buttonName(button)
            FaqButton -> "bottom|button|" + buttonName(button)
            PrivacyPolicyButton -> "bottom|button|" + buttonName(button)
            RateAppButton -> "bottom|button|" + buttonName(button)
            REAL_FOODPRINT -> "account|button|" + buttonName(button)
            TRY_CATERING -> "bottom|button|" + buttonName(button)
            AskPepperButton -> "chat|button|" + buttonName(button)
            else -> "account|button|" + buttonName(button)
        }

        @JvmStatic
        fun getHomeButtonName(button: HomeButtonEvent): String {
            val name = when (button) {
                AddToBagButton -> "add-to-bag"
                ClaimButton -> "claim"
                HomeCreateAccountButton -> "create-account"
                GroupOrderButton -> "group-order"
                HomeHowRewardsWorkButton -> "how-rewards-work"
                LaterButton -> "later"
                OrderDetailsButton -> "order-details"
                ORDER_NOW_CLICK -> "order-now"
                PickupOrDeliveryButton -> "pickup-or-delivery"
                RateOrderButton -> "rate-order"
                QrScanButton -> "qr-scan"
                SIGN_IN_CLICK -> "sign-in"
                ViewAllOrdersButton -> "view-all-orders"
                else -> button.toString()
            }
            return "home|button|" + name
        }

        @JvmStatic
        fun buildPreferenceName(preference: PreferenceToggle): String {
            // Example: an enabled TextSubscriptionChanged gives toggle-text-on. A disabled toggle
            // of any other kind gives toggle-off, because listOfNotNull drops the null middle
            // part.
            val state = if (preference.isEnabled()) "on" else "off"
            return listOfNotNull(
                "toggle",
                if (preference is EmailSubscriptionChanged) "email" else if (preference is TextSubscriptionChanged) "text" else null,
                state,
            ).joinToString("-")
        }

        @JvmStatic
        fun updateIdentities(hashedCardNumber: String?) {
            val identityMap = IdentityMap()
            identityMap.addItem(IdentityItem(hashedCardNumber, AuthenticatedState.AUTHENTICATED, true), "hashedCCSN", false)
            if (identityMap.isEmpty()) {
                SdkLog.debug("EdgeIdentity", "Identity", "Unable to updateIdentities, IdentityMap is null or empty")
                return
            }
            val builder = SdkEventBuilder(
                "Edge Identity Update Identities",
                "com.adobe.eventType.edgeIdentity",
                "com.adobe.eventSource.updateIdentity",
                null,
            )
            builder.setEventData(identityMap.asXdmMap(false))
            MobileCoreApi.dispatchEvent(builder.build())
        }

        @JvmStatic
        fun removeIdentity(hashedCardNumber: String?) {
            val entry = IdentityItem(hashedCardNumber, AuthenticatedState.AUTHENTICATED, true)
            if (StringUtils.isNullOrEmpty("hashedCCSN")) {
                SdkLog.debug("EdgeIdentity", "Identity", "Unable to removeIdentity, namespace is null or empty")
                return
            }
            val identityMap = IdentityMap()
            identityMap.addItem(entry, "hashedCCSN", false)
            val builder = SdkEventBuilder(
                "Edge Identity Remove Identities",
                "com.adobe.eventType.edgeIdentity",
                "com.adobe.eventSource.removeIdentity",
                null,
            )
            builder.setEventData(identityMap.asXdmMap(false))
            MobileCoreApi.dispatchEvent(builder.build())
        }
    }
}
