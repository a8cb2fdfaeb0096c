/*
 * A single FlowCollector whose emit picks one of many unrelated collecting behaviours by the
 * integer branch, treating downstream and source as untyped slots that each branch casts to the
 * types it needs. Construction fixes the branch and both slots, and emit then routes every
 * collected value through that one case, so a branch paired with the wrong slot types fails with a
 * ClassCastException at the first emission. Most branches transform the value and forward it to a
 * downstream FlowCollector. Others mutate shared state such as interaction lists, state holders or
 * view models, or launch coroutines in a source scope. Branches 3, 7 and 16 keep interaction lists
 * across emissions, so they depend on enter and exit events arriving in order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.foundation.interaction.FocusInteraction.Focus as EventEnteredState
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.ResponseUtils
import com.bellavia.ResponseUtils as ResultUtils
import kotlinx.coroutines.flow.first

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.work.impl.model.WorkSpec
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.R
import com.fullstory.FS
import com.urbanairship.UALog
import kotlinx.coroutines.flow.FlowCollector as FlowCollector2
import kotlinx.coroutines.launch
import kotlin.collections.lastOrNull
import kotlinx.coroutines.withContext
import androidx.compose.ui.geometry.Offset as DurationMath

/**
 * branch selects the case run in emit; downstream and source hold whatever objects that case casts
 * them to and are never reassigned here.
 */
class ChannelFlowSink(@JvmField val branch: Int, @JvmField val downstream: Any?, @JvmField val source: Any?) :
    FlowCollector2 {
    /**
     * Fixes branch 19, so the collector maps profile resources to ClientContent and reads the
     * version from the FeatureFlags source.
     */
    constructor(downstream: FlowCollector2, source: FeatureFlags, provider: DebugInfoProvider) : this(19, downstream, source)

    override suspend fun emit(value: Any?) {
        when (branch) {
            // The active order card (RestaurantViewModel2): ActiveOrderCardCollector holds the body.
            0 -> ActiveOrderCardCollector(downstream as FlowCollector2<Any?>, source as RestaurantViewModel2).emit(value)
            // The value is the new channel id. The broadcast is sent only when config enables
            // broadcasts, and it is restricted to the app's own package and category.
            1 -> {
                value as String
                source as Context
                val event = downstream as ItemFeedDelegate
                if (event.config.options().broadcastsEnabled) {
                    val intent = Intent("com.urbanairship.CHANNEL_CREATED").setPackage(source.packageName).addCategory(source.packageName).putExtra("channel_id", value)
                    // A failed broadcast is logged and swallowed so that the channel listeners
                    // below are still notified.
                    try {
                        source.sendBroadcast(intent)
                    } catch (e: Exception) {
                        UALog.e(e) { "Failed to send channel created broadcast" }
                    }
                }
                event.channelListeners.forEach { channelIdListener ->
                    channelIdListener.onChannelCreated(value)
                }
            }
            2 -> {
                val profile = value as Profile?
                val contactId = (source as SettingsRepository).contactStore.contactId()
                // Emits true only when the stored contact id is non-null and non-empty and the
                // profile is present and not a guest; a full profile with an empty contact id
                // emits false.
                val isNotGuest =
                    contactId != null &&
                        contactId.isNotEmpty() &&
                        profile != null &&
                        !profile.isGuest
                downstream as FlowCollector2

                downstream.emit(isNotGuest)
            }
            // downstream is the running list of focus events still entered. An exit removes its
            // matching enter by equality, and source becomes true while any remain: enter A, enter
            // B, exit A leaves [B] and writes true.
            3 -> {
                value as LoadEvent
                val itemList = downstream as ArrayList<LoadEvent>

                if (value is EventEnteredState) {
                    itemList.add(value)
                } else if (value is EventExitedState) {
                    itemList.remove(value.entered)
                }

                (source as MutableValueState).value = itemList.isNotEmpty()
            }
            4 -> {
                val event = value as WindowLayoutInfo2
                downstream as FlowCollector2
                val foldingFeatures = event.displayFeatures
                // Only the first FoldingFeature among the display features is forwarded; a layout
                // without one emits nothing.
                val foldingFeature =
                    foldingFeatures.firstOrNull { it is FoldingFeature2 } as? FoldingFeature2
                if (foldingFeature != null) {
                    downstream.emit(foldingFeature)
                }
            }
            5 -> {
                val ins = BackButtonComposable.fallback
                // dataOrDefault yields false when the resource carries no data, which takes the
                // same failure path as an explicit denial.
                val isAuthorized =
                    ResponseUtils.dataOrDefault(
                        value as BaseResource,
                        false,
                    ) as Boolean
                downstream as FlowCollector2

                if (!isAuthorized) {
                    downstream.emit(
                        ResultUtils.failure(ResultUtils.wrap(ins)),
                    )
                } else {
                    // first() suspends until the points flow produces a value; a null result emits
                    // the same failure wrapping the fallback as an unauthorised call.
                    val loyaltyDetails = (source as OrderViewModel3).loyaltyRepository.observePoints()
                    val originatingEvent = loyaltyDetails.first() as PointsResponse?
                    downstream.emit(originatingEvent?.let { ResponseUtils.success(it) } ?: ResultUtils.failure(ResultUtils.wrap(ins)))
                }
            }
            6 -> {
                downstream as FlowCollector2
                val value = value as BaseResource
                downstream.emit(
                    when (value) {
                        is ApiSuccess<*> -> {
                            // A successful resource must carry a Triple of profile, rewards and
                            // app context, or the destructuring cast throws.
                            val (profile, rewards, appContext) = value.data as Triple<Profile, List<Reward>, AppContext>
                            val scanFabTypeList = mutableListOf<ScanFabData>()
                            var memberId: String? = null
                            var firstName: String? = null
                            val sub =
                                profile.subscriptions.find {
                                    // Matches the loyalty type case-insensitively and takes only
                                    // the first matching subscription.
                                    ConsentCategory.LOYALTY.value.equals(it.type, ignoreCase = true)
                                }
                            // firstName is set only when the subscription is active and has a
                            // member id, so the member card below also needs both.
                            if (sub != null && sub.isActive()) {
                                sub.memberId?.let {
                                    firstName = (source as CustomerNameResolver).displayNameSource.getDisplayName()
                                    memberId = it
                                }
                            }
                            // The member card goes first in the list, and only when the feature is
                            // on and a display name was resolved.
                            if (appContext.getFeatures().isMemberCardEnabled() && !firstName.isNullOrEmpty()
                            ) {
                                scanFabTypeList.add(ScanFabData(CardType2.MEMBER_CARD, memberId, firstName))
                            }
                            // map is run for its side effect, appending a reward card for each
                            // valid reward in the original order after any member card.
                            rewards.filter { it.isValid }
                                .map { scanFabTypeList.add(ScanFabData(CardType2.REWARDS_CARD, reward = it)) }
                            ApiSuccess(scanFabTypeList)
                        }
                        is Failure3 -> value
                    },
                )
            }
            // Tracks entered events like branch 3, but writes isInteracting and calls
            // launchObservers only when the flag flips, so a second enter while one is active
            // notifies nobody.
            7 -> {
                value as LoadEvent
                val itemList = downstream as ArrayList<LoadEvent>
                if (value is EventEnteredState) {
                    itemList.add(value)
                } else if (value is EventExitedState) {
                    itemList.remove(value.entered)
                }

                val flag = itemList.isNotEmpty()
                if (flag != (source as CollapsibleHeaderState).isInteracting) {
                    source.isInteracting = flag
                    source.launchObservers()
                }
            }
            // The emitted value is ignored; every emission closes the view model and then
            // navigates back.
            8 -> {
                (downstream as ActivityScopedViewModel).close()
                TabNavigation.navigateBack(source as LeaderboardActivateViewModel)
            }
            9 -> {
                downstream as FlowCollector2

                // Keeps each expected name that matches some received name case-insensitively, in
                // the expected spelling: expected ["Vegan", "Halal"] with received {"vegan"} emits
                // {"Vegan"}.
                val merged =
                    buildSet {
                        for (expected in source as Array<String>) {
                            for (received in value as Set<String>) {
                                if (expected.equals(received, ignoreCase = true)) {
                                    add(expected)
                                }
                            }
                        }
                    }.takeIf { it.isNotEmpty() }
                // An empty intersection emits nothing rather than an empty set.
                if (merged != null) {
                    downstream.emit(merged)
                }
            }
            10 -> {
                value as GenerationalViewportHint
                // The hint is handed to the Paginator together with the load mode held in source.
                Paginator.onHint(
                    downstream as Paginator,
                    source as LoadMode,
                    value,
                )
            }
            11 -> {
                val loadEvent = value as SuspendStep
                // The collected step is logged only when the Paging tag is loggable at VERBOSE.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    FS.log_v("Paging", "Collected $loadEvent", null)
                }
                downstream as FlowCollectorHolder
                // Runs CollectedStepBlock in the holder's context and suspends until it completes,
                // so the next emission waits for it.
                CoroutineLauncher.withContext(
                    downstream.context,
                    CollectedStepBlock(loadEvent, downstream, source as FlowSource, null, 5),
                )
            }
            12 -> {
                value as SuspendStep
                source as AirshipJobLambda
                downstream as FlowCollector2

                // Executes the step against source and forwards the result unchanged.
                downstream.emit(value.execute(source))
            }
            13 -> {
                val profileAnalyticsSyncListener = (source as ProfileFlowMapper).listener
                downstream as FlowCollector2
                val profile = value as Profile?
                if (profile == null) {
                    // Event contract: member not logged in
                    profileAnalyticsSyncListener.dispatcher.dispatch(LoginStatusEvent(isLogged = false))
                    // A logged-out user gets a null hash, clearing the user id along with the
                    // segmentation events around it.
                    profileAnalyticsSyncListener.dispatcher.dispatch(UserIdKey(hash = null))
                    // Event contract: reset user segmentation data
                    profileAnalyticsSyncListener.dispatcher.dispatch(GenderDIPsEvent(genders = listOf()))
                    profileAnalyticsSyncListener.dispatcher.dispatch(ConsentDIPsEvent(categories = listOf()))
                }
                val profileResponse =
                    when (profile) {
                        // A missing profile ends as an unauthenticated failure after the
                        // logged-out events above have been dispatched.
                        null -> Failure3(ReadyGate.unauthenticated)
                        else -> {
                            // Events are dispatched in a fixed order: login status, profile
                            // completeness, opt-out, user id, then dietary tags, before the
                            // profile is emitted as a success.
                            val isGuest = profile.isGuest

                            // Event contract: member logged in
                            LoginStatusEvent(isLogged = !isGuest).let(profileAnalyticsSyncListener.dispatcher::dispatch)

                            // Event contract: an authenticated user has logged in
                            SerializationUtils.isProfileComplete(profile)
                                .let(::ProfileDIPsEvent)
                                .let(profileAnalyticsSyncListener.dispatcher::dispatch)

                            // Event contract: flag the user as opted out from personalisation
                            val optOutStatus = !profile.optedIntoPersonalization

                            OptOutPreference(optOutStatus)
                                .let(profileAnalyticsSyncListener.dispatcher::dispatch)

                            // Event contract: authenticated users are marked using their hash customer id
                            when {
                                // A guest gets a null id, and a member without a hash is marked
                                // with the "(not-received)" text instead of null.
                                isGuest -> null
                                else -> profile.customerIdHash ?: "(not-received)"
                            }.let(::UserIdKey).let(profileAnalyticsSyncListener.dispatcher::dispatch)

                            profile.dietaryTags
                                .let(::GenderDIPsEvent)
                                .let(profileAnalyticsSyncListener.dispatcher::dispatch)

                            ApiSuccess(profile)
                        }
                    }

                downstream.emit(profileResponse)
            }
            14 ->
                run {
                    value as Collector
                    downstream as StateHolder2
                    // Runs on the first emission or whenever the value differs from the source
                    // collector; it throws if any listener is registered, then marks the holder as
                    // emitted.
                    if (!downstream.hasEmitted || value != source as Collector) {
                        // No listener is expected to be registered here
                        val iterator = downstream.listeners.iterator()
                        if (iterator.hasNext()) {
                            throw IterationErrors.fromIterator(iterator)
                        }
                        downstream.hasEmitted = true
                    }
                }
            // Same as branch 8 but navigates back from the other leaderboard view model type.
            15 -> {
                (downstream as ActivityScopedViewModel).close()
                TabNavigation.navigateBack(source as LeaderboardActivateViewModel2)
            }
            16 -> {
                val loadEvent = (value as LoadEvent)
                downstream as LayoutNode2
                when (loadEvent) {
                    is EventStarted2 -> {
                        // Start events that arrive before the node is ready are queued in
                        // pendingEvents instead of being handled.
                        if (downstream.isReady) {
                            downstream.handleStart(loadEvent)
                        } else {
                            downstream.pendingEvents.append(loadEvent)
                        }
                    }

                    else -> {
                        source as CoroutineScope2
                        // The state layer is created lazily on the first non-start event,
                        // invalidating the node so it is redrawn with the new layer.
                        val state =
                            downstream.stateLayer ?: InteractionStateLayer(
                                downstream.bounded,
                                downstream.alphaProvider,
                            )
                                .also {
                                    LayoutNodeUtils.invalidate(downstream)
                                    downstream.stateLayer = it
                                }
                        val states = state.interactions
                        val isStart = loadEvent is EventStarted
                        // Starts and enters push onto the interaction list and stops and exits
                        // remove their partner; any other event type returns without touching the
                        // layer.
                        when {
                            isStart -> states.add(loadEvent)
                            loadEvent is EventStopped -> states.remove(loadEvent.started)
                            loadEvent is EventEnteredState -> states.add(loadEvent)
                            loadEvent is EventExitedState -> states.remove(loadEvent.entered)
                            loadEvent is EventEnteredState2 -> states.add(loadEvent)
                            loadEvent is EventExitedState2 -> states.remove(loadEvent.started)
                            loadEvent is EventExitedState3 -> states.remove(loadEvent.started)
                            else -> return
                        }
                        // The last entry is the newest interaction still active, and it drives the
                        // displayed state.
                        val currentEvent = states.lastOrNull()
                        if (state.current != currentEvent) {
                            if (currentEvent != null) {
                                val viewport = state.alphaProvider() as RippleAlphaValues
                                // The target alpha depends on the incoming event, not the top one:
                                // an exit that reveals an older press leaves isStart false, so it
                                // falls to 0f.
                                val targetOffset =
                                    when {
                                        isStart -> viewport.pressedAlpha
                                        loadEvent is EventEnteredState -> viewport.focusedAlpha
                                        loadEvent is EventEnteredState2 -> viewport.draggedAlpha
                                        else -> 0f
                                    }
                                // The enter spec is picked from the interaction now on top, so
                                // revealing an older press uses the default spec.
                                val animationSpec =
                                    when (currentEvent) {
                                        is EventStarted -> RippleAnimationDefaults.defaultSpec
                                        is EventEnteredState -> Interpolator(45, ScrollDefaults.easing, 2)
                                        is EventEnteredState2 -> Interpolator(45, ScrollDefaults.easing, 2)
                                        else -> RippleAnimationDefaults.defaultSpec
                                    }
                                source.launch(block = emit16Block(
                                        state,
                                        targetOffset,
                                        animationSpec,
                                        null,
                                    ))
                            } else {
                                // When the list empties, the fade spec comes from the interaction
                                // that just ended; a drag fades over 150 instead of the default.
                                val prevEvent = state.current
                                val animationSpec =
                                    when (prevEvent) {
                                        is EventStarted -> RippleAnimationDefaults.defaultSpec
                                        is EventEnteredState -> RippleAnimationDefaults.defaultSpec
                                        is EventEnteredState2 -> Interpolator(150, ScrollDefaults.easing, 2)
                                        else -> RippleAnimationDefaults.defaultSpec
                                    }
                                source.launch(block = FadeOutBlock(
                                        8,
                                        state,
                                        animationSpec,
                                        null,
                                    ))
                            }
                            // Recording the top event means a later event that leaves the same top
                            // in place launches no further animation.
                            state.current = currentEvent
                        }
                    }
                }
            }
            17 -> {
                val alpha = (value as DurationMath).packedValue
                downstream as ViewModelInstance

                // 0x7fc000007fc00000 marks an unspecified packed value
                if (((downstream.currentValue() as DurationMath).packedValue and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L &&
                    (alpha and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L &&
                    Float.fromBits(((downstream.currentValue() as DurationMath).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((alpha and 0xffffffffL).toInt())
                ) {
                    source as CoroutineScope2
                    source.launch(block = AnimateToBlock(
                            downstream,
                            alpha,
                            null,
                            2,
                        ))
                } else {
                    downstream.update(DurationMath(alpha))
                }
            }
            18 -> {
                // Applies the source transform to the step and forwards the result.
                value as SuspendStep
                source as StepTransformer
                downstream as FlowCollector2

                downstream.emit(source.transform(value))
            }
            19 -> {
                downstream as FlowCollector2
                val originatingEvent =
                    value as BaseResource
                // A missing profile gives the id "guest" and the mail "Not logged in"; the
                // customer id is appended unescaped to both query strings.
                val profile = ResponseUtils.dataOrNull(originatingEvent) as Profile?
                val customerId =
                    profile?.customerIdHash
                        ?: "guest"
                val userId = profile?.email ?: "Not logged in"
                val datadogVersion = (source as FeatureFlags).version()
                downstream.emit(
                    ClientContent(
                        userMail = userId,
                        customerId = customerId,
                        datadogVersion = datadogVersion,
                        datadogLogUrl = "https://app.datadoghq.com/logs?query" +
                            "=source%3Aandroid%20%40usr.id%3A" + customerId,
                        datadogSessionUrl = "https://app.datadoghq.com/rum/sessions?query=%40type%3Asession%" +
                            "20%40application.id%3AYOUR_DATADOG_APPLICATION_ID%20%40usr.id%3A" + customerId,
                    ),
                )
            }
            20 -> {
                value as BaseResource
                downstream as MenuItemDetailViewModel
                // Three state updates are applied in this order: one built from the resource, one
                // from the modifiers list, then a fixed indexed update.
                val main = MenuStateUpdater(value, 4)
                downstream.stateStore.update(main)
                val modifiers = source as List<*>
                val second = ListBoundFunction(modifiers, 19)
                downstream.stateStore.update(second)
                val tertiary = IndexedFunction1(20)
                downstream.stateStore.update(tertiary)
            }
            else -> {
                // Any branch number not listed above treats the value as a constraint change and
                // reports it with the WorkSpec held in source.
                value as ShapeUtils

                (downstream as ConstraintsListener).onConstraintsChanged(source as WorkSpec, value)
            }
        }
    }
}
