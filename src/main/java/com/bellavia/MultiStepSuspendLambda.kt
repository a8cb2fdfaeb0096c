/*
 * Packs many unrelated suspend bodies into one callable type: the integer case id picks a body,
 * and the body reads its inputs from two untyped slots, first and second. Callers build an
 * instance with one of the constructors. Each invoke call makes a fresh copy through create, which
 * for some cases puts the call's argument into first, and then runs invokeSuspend on that copy.
 * invokeSuspend casts the slots to the types its case expects, then loads data, emits into flows,
 * collects flows or navigates; a slot holding another type fails at the cast. Case 0 returns the
 * block's result and case 13 returns the page load result; the other cases return Unit.
 */
package com.bellavia

import androidx.paging.PagingSource.LoadParams as PageRequest
import kotlinx.coroutines.flow.collectLatest
import android.view.textclassifier.TextClassifier
import androidx.media3.exoplayer.ExoPlayer
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsHostFragment
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.QuickRewardsConsolidatedFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeDetailsFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.history.RewardsHistoryFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment
import com.fullstory.FS
import com.urbanairship.push.PushManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONException
import org.json.JSONObject
import com.bellavia.CancellationError as SilentError

/**
 * caseId selects the branch in invokeSuspend. first and second hold whatever that branch casts
 * them to, so a caller must pair each id with slot values of the matching types.
 */
class MultiStepSuspendLambda(
    private val caseId: Int,
    private var first: Any?,
    private val second: Any?
) : suspend (Any?) -> Any? {

    /**
     * Always builds case 0: the classifier goes into first and the block into second.
     */
    constructor(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) : this(0, classifier, block)

    /**
     * The flow goes into first and the fragment into second, under whatever case id the caller
     * passes.
     */
    constructor(flow: Flow<*>, fragment: BaseFragment, caseId: Int) : this(caseId, flow, fragment)

    /**
     * Leaves first null and puts the target in second; create relies on this for cases that read
     * only second.
     */
    constructor(target: Any?, caseId: Int) : this(caseId, null, target)

    // Fresh copy per invocation; some cases take the invocation argument as their first value.
    fun create(value: Any?): MultiStepSuspendLambda = when (caseId) {
        // These cases read only second, so the copy keeps second, and first stays null whatever
        // the argument is.
        3, 8, 24, 26 -> MultiStepSuspendLambda(second, caseId)
        // For example, with caseId 21, invoke(item) calls create(item), which builds a copy with
        // first = item and the view model kept in second; case 21 then emits item.
        16, 17, 21, 22, 27, 28 -> MultiStepSuspendLambda(caseId, value, second)
        else -> MultiStepSuspendLambda(caseId, first, second)
    }

    /**
     * The argument is stored only in the copy, so this instance's slots stay as built across
     * repeated calls.
     */
    override suspend fun invoke(value: Any?): Any? = create(value).invokeSuspend()

    suspend fun invokeSuspend(): Any? {
        when (caseId) {
            // Runs the block only when a classifier is present; a null classifier yields null
            // instead of calling the block.
            0 -> {
                val textClassifier = first as TextClassifier?
                if (textClassifier != null) {
                    return (second as suspend (TextClassifier) -> Any?)(textClassifier)
                }
                return null
            }
            1 -> {
                val source = first as ObservableSource

                val handler = second as suspend (Any?) -> Unit
                // No return here: control falls out of the when to the final return of Unit.
                observeForever(source, handler)
            }
            2 -> {
                val playerBinder = first as PlayerBinder
                val player = second as ExoPlayer

                playerBinder.bind(player)
                return Unit
            }
            3 -> {
                val viewModel = second as RewardDetailsViewModel
                val isLoading = viewModel.isLoading
                // Loads the reward for the view model's rewardId and publishes it to reward only
                // on success.
                val rewardResult = viewModel.getReward.execute(viewModel.rewardId)
                if (rewardResult is ApiSuccess<*>) {
                    val data = rewardResult.data as Reward
                    viewModel.reward.emit(data)
                }
                // A SilentError failure leaves isLoading as it was; any other failure clears it
                // here. Success clears it in the when below.
                if (rewardResult is ApiFailure && rewardResult.error !is SilentError) {
                    isLoading.emit(false)
                }
                when (rewardResult) {
                    is ApiSuccess<*> -> {
                        isLoading.emit(false)
                    }
                    is ApiFailure -> {
                    }
                }
                return Unit
            }
            4 -> {
                val pushManager = first as PushManager
                // When the check on PrivacyFeatures.PUSH fails, this returns without running the
                // callback. It is the only exit from this case that skips the callback.
                if (!pushManager.f.o(PrivacyFeatures.PUSH)) return Unit

                val status = pushManager.j.checkStatus(AirshipPermission.DISPLAY_NOTIFICATIONS)

                // Once display permission is already granted, false is written under the
                // request-permission key and the callback runs, without any prompt.
                if (status == AirshipPermissionStatus.GRANTED) {
                    pushManager.d.o(
                        "com.urbanairship.push.REQUEST_PERMISSION_KEY", false
                    )
                    val onPermissionResult = second as Runnable?
                    onPermissionResult?.run()
                    return Unit
                }

                // All six conditions must hold before a prompt is requested; the first one repeats
                // the check made on entry.
                val shouldPromptForPermission = (pushManager.f.o(PrivacyFeatures.PUSH)
                        && pushManager.m.f
                        && pushManager.A
                        && pushManager.d.b(
                    "com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false
                )
                        && pushManager.d.b(
                    "com.urbanairship.push.REQUEST_PERMISSION_KEY", true
                )
                        && pushManager.e.c().F)

                // When no prompt is wanted, the callback still runs, so every exit past the first
                // check reports back to the caller.
                if (!shouldPromptForPermission) {
                    val onPermissionResult = second as Runnable?
                    onPermissionResult?.run()
                    return Unit
                }

                // false is written under the request-permission key before the request is made.
                // The callback then runs as soon as requestPermission returns.
                pushManager.d.o(
                    "com.urbanairship.push.REQUEST_PERMISSION_KEY", false
                )
                pushManager.j.requestPermission(AirshipPermission.DISPLAY_NOTIFICATIONS,
                    false, NoPromptFallback)

                val onPermissionResult = second as Runnable?
                onPermissionResult?.run()
                return Unit
            }
            5 -> {
                val relay = first as StateRelay
                val state = relay.state as MutableStateFlow<*>

                val consumer = second as StateConsumer
                val destinationCollector = IndexedCollector(14, relay, consumer)

                // collect on a MutableStateFlow never completes normally, so this branch suspends
                // until its coroutine is cancelled and never reaches the final return.
                state.collect(destinationCollector)
            }
            6 -> {
                val flow = first as Flow<*>
                val rewardsConsolidatedFragment = second as QuickRewardsConsolidatedFragment

                val action = FragmentFlowAction(null, rewardsConsolidatedFragment, 29)
                // collectLatest cancels the action still running for an older value when a newer
                // one arrives, so only the latest value's work runs to the end.
                flow.collectLatest(action)
                return Unit
            }
            7 -> {
                val viewModel = first as RewardsExtrasViewModel
                val extrasEvent = second as ExtrasEvent

                // The event must be an ExtrasIndexEvent; any other ExtrasEvent type fails at this
                // cast. Only its index is sent to indexSink.
                viewModel.indexSink.send((extrasEvent as ExtrasIndexEvent).index)
                return Unit
            }
            8 -> {
                val viewModel = second as RewardsExtrasViewModel
                val localState = viewModel.extras

                // Success publishes the loaded extras. A non-silent failure publishes null, and a
                // SilentError leaves extras unchanged.
                when (val result = viewModel.getExtras.execute(Unit)) {
                    is ApiSuccess<*> -> {
                        localState.emit(result.data as RewardsExtras)
                    }
                    is ApiFailure -> {
                        if (result.error !is SilentError) {
                            localState.emit(null)
                        }
                    }
                }
                val resultState = viewModel.isLoading

                // isLoading is cleared after every outcome, including a SilentError.
                resultState.emit(false)
                return Unit
            }
            9 -> {
                val flow = first as RewardsHostFlow
                val fragment = second as QuickRewardsHostFragment

                val action = FlowValueAction(null, fragment, 2)
                flow.collectLatest(action)
                return Unit
            }
            10 -> {
                val viewModel = first as OrderStatusViewModel
                val localState = viewModel.state

                // The loading flag is set through the same applyEvent path as the order, so each
                // state change starts from the current state.
                localState.replace(applyEvent(localState.current() as OrderStatusState, LoadingEvent(true)))
                // second holds the order id string passed to getOrder.
                val orderResult = viewModel.getOrder.execute(second as String)
                when (orderResult) {
                    is ApiSuccess<*> -> {
                        val order = orderResult.data as Order
                        // The order is applied to a state read after the request completed, and
                        // the current orderResult is passed along with the new order.
                        val orderState = localState.current() as OrderStatusState
                        localState.replace(
                            applyEvent(
                                orderState,
                                OrderLoadedEvent((localState.current() as OrderStatusState).orderResult, order, null)
                            )
                        )
                    }
                    is ApiFailure -> {
                        if (orderResult.error !is SilentError) {
                            viewModel.showError(false)
                        }
                    }
                }

                // Loading is turned off whatever the outcome, so a failed or silent request does
                // not leave the screen loading.
                localState.replace(applyEvent(localState.current() as OrderStatusState, LoadingEvent(false)))

                return Unit
            }
            11 -> {
                val eventHost = first as EventHost
                val handler = second as EventsHandler

                // The handler is passed as the first argument with a null second, unlike the
                // fragment-based actions above. Cases 11 and 12 differ only in handler type and
                // action index.
                val action = FlowValueAction(handler, null, 4)
                eventHost.eventFlow().collectLatest(action)
                return Unit
            }
            12 -> {
                val eventHost = first as EventHost
                val handler = second as StateHandler

                val action = FlowValueAction(handler, null, 5)
                eventHost.eventFlow().collectLatest(action)
                return Unit
            }
            13 -> {
                val loader = first as PageLoader
                val request = second as PageRequest<Int>

                // The loader's result is returned to the caller instead of Unit.
                return PageLoader.loadPage(loader, request, 1)
            }
            14 -> {
                val emitter = first as EventEmitter
                val event = second as EmitterEvent
                val targetFlow = emitter.events

                // The event from second is emitted into the emitter's own events flow. Case 14 is
                // not listed in create, so the copy keeps both slots.
                targetFlow.emit(event)

                return Unit
            }
            15 -> {
                val observer = first as AppConfigObserver
                val componentName = second as String

                val configRepository = observer.configRepository
                // The two-part key ("app_config", componentName) selects which config entries pass
                // the filter and which one the refresh action uses.
                val collection = listOf("app_config", componentName)

                val updates = configRepository.cache.updates as SharedFlow<*>
                val mapped = MappedFlow(updates, 15)
                val filtered = FilteredFlow(mapped, configRepository, collection, 5)
                val refresh = ConfigRefreshAction(12, configRepository, collection, null)
                // The chain runs from cache updates through a mapping and a filter on the key. The
                // refresh action is attached to the start of collection, and the whole chain is
                // buffered before it is collected.
                val configFlow = bufferFlow(OnStartFlow(filtered, refresh), -1)

                // This suspends for as long as the buffered flow keeps emitting; each value goes
                // to the observer's collector.
                configFlow.collect(ConfigCollector(observer, 1))

                return Unit
            }
            16 -> {
                val self = second as RemoteSessionSettings
                val configsJson = first as JSONObject
                FS.log_d("FirebaseSessions", "Fetched settings: $configsJson")
                // Every setting starts as null, so a missing app_quality object or a missing key
                // stores null for that field.
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeout: Int? = null
                var cacheDuration: Int? = null
                if (configsJson.has("app_quality")) {
                    val quality = configsJson["app_quality"] as JSONObject
                    // Fields read before a parse error keep their values.
                    try {
                        sessionsEnabled = if (quality.has("sessions_enabled")) {
                            quality["sessions_enabled"] as Boolean?
                        } else null

                        samplingRate = if (quality.has("sampling_rate")) {
                            quality["sampling_rate"] as Double?
                        } else null
                        sessionTimeout = if (quality.has("session_timeout_seconds")) {
                            quality["session_timeout_seconds"] as Int?
                        } else null
                        // For example, {"app_quality":{"sampling_rate":0.5}} sets samplingRate to
                        // 0.5; sessionsEnabled and sessionTimeout stay null, and cacheDuration
                        // falls to the default below.
                        if (quality.has("cache_duration")) {
                            cacheDuration = quality["cache_duration"] as Int?
                        }
                    } catch (e: JSONException) {
                        FS.log_e("FirebaseSessions", "Error parsing the configs remotely fetched: ", e)
                    }
                }

                // The cache duration alone gets a default, so the stored snapshot always holds
                // one.
                cacheDuration = cacheDuration ?: RemoteSessionSettings.DEFAULT_CACHE_DURATION

                // The fetch time in milliseconds is stored with the snapshot.
                val currTime = (self.timeProvider as SystemTimeProvider).currentTime().millis

                self.settingsStore.update(
                    SessionSettingsSnapshot(sessionsEnabled, samplingRate, sessionTimeout, cacheDuration, currTime)
                )
                return Unit
            }
            17 -> {
                val capture = first as CoroutineScope

                val collector = second as suspend CoroutineScope.() -> Unit
                // The block runs with the scope as its receiver; create puts that scope into first
                // from the invocation argument.
                collector(capture)

                return Unit
            }
            18 -> {
                val viewModel = first as SavedItemViewModel
                val savedItem = second as SavedItem

                val saveItem = viewModel.saveItem
                dataOrNull(saveItem.execute(SaveItemRequest(savedItem)))

                return Unit
            }
            19 -> {
                val lavView = first as LottieAnimationView
                val self = second as RewardsExchangeDetailsFragment

                // Listeners are removed first, so no animation callback fires during the
                // two-second pause that follows.
                lavView.removeAllAnimatorListeners()
                delay(2000)

                val fragViewModel = self.viewModel
                val detailsState = fragViewModel.state

                // The offers and the selected reward are read from the state as it stands after
                // the delay.
                val rewardsExchange: RewardsExchangeOffers? =
                    (detailsState.current() as RewardsExchangeDetailsState).offers

                val offer = rewardsExchange?.rewardType
                val pointType = RewardCategory.fromType(offer)

                // A pending result request takes priority: it publishes the selected reward's id,
                // or null when none is selected. Otherwise FOOD offers navigate with index 0 and
                // every other category with index 2.
                if (fragViewModel.isResultRequested) {
                    val reward = (detailsState.current() as RewardsExchangeDetailsState).selectedReward
                    val result = singleEntryBundle(Pair("result_from_exchange_details", reward?.id))
                    fragViewModel.resultEvents.publish(result)
                } else if (pointType == RewardCategory.FOOD) {
                    ViewModelNavigator.navigate(fragViewModel, ExchangeNavigation(fragViewModel, 0))
                } else {
                    ViewModelNavigator.navigate(fragViewModel, ExchangeNavigation(fragViewModel, 2))
                }
                return Unit
            }
            20 -> {
                val viewModel = first as RewardsOverviewViewModel
                val eventHandler = second as ScreenEventHandler

                val events = viewModel.events
                val wrapperCollector = EventHandlerCollector(eventHandler, 1)

                events.collect(wrapperCollector)
            }
            21 -> {
                val overviewItem = first as RewardsOverviewItem
                val viewModel = second as RewardsOverviewViewModel

                val targetFlow = viewModel.selectedItem
                targetFlow.emit(overviewItem)

                return Unit
            }
            22 -> {
                val pageData = first as PageData
                val self = second as RewardsHistoryFragment
                val adapter = self.rewardsHistoryAdapter
                val differ = adapter.differ
                // The submit counter is bumped before the page is handed to the presenter's
                // exclusive runner.
                differ.submitCount.incrementAndGet()
                val presenter = differ.presenter
                presenter.runner.runExclusive(0, SubmitPageAction(8, presenter, pageData, null))

                return Unit
            }
            23 -> {
                val userType = first as UserType
                val self = second as UserStatusViewModel
                // Guests leave the member flag untouched; every other user type sets it to true.
                if (userType != UserType.GUEST) {
                    self.setMemberFlag.execute(true)
                }
                return Unit
            }
            24 -> {
                val self = second as OffersViewModel

                val localState = self.uiState
                // Loading is set before the two requests start.
                localState.replace((localState.current() as OffersUiState).copy(isLoading = true))

                // The profile and offers types are requested one after the other, and
                // combineResults merges both results into one.
                val profileResult = self.getProfile.execute(Unit)
                val offersResult = self.getOffersTypes.execute(Unit)

                val combinedResult = combineResults(profileResult, offersResult)

                when (combinedResult) {
                    is ApiSuccess<*> -> {
                        val data = combinedResult.data
                        val profileData: Profile = data.first
                        val offersType = data.second
                        // On success the state is replaced twice, offers type first and then
                        // profile, each time copying the current state so the earlier change is
                        // kept.
                        localState.replace((localState.current() as OffersUiState).copy(offersType = offersType))
                        localState.replace((localState.current() as OffersUiState).copy(profile = profileData))
                    }
                    is ApiFailure -> {
                        if (combinedResult.error !is SilentError) {
                            self.showError(false)
                        }
                    }
                }

                // Loading is cleared after success and after either kind of failure.
                localState.replace((localState.current() as OffersUiState).copy(isLoading = false))
                return Unit
            }
            25 -> {
                val viewModel = first as RewardRedemptionViewModel
                val eventHandler = second as ScreenEventHandler

                val changeListener = viewModel.events
                val listenerCollector = IndexedCollector(15, eventHandler, viewModel)
                changeListener.collect(listenerCollector)
            }
            26 -> {
                val self = second as RewardRedemptionViewModel
                val localState = self.isLoading

                // The compare-and-set loop retries until true is written over whatever value it
                // last read, so a concurrent change in between causes a retry, not a lost write.
                do {
                    val currentValue = localState.value
                } while (!localState.compareAndSet(currentValue, true))

                val orderResult = self.orderRepository.applyReward(self.rewardId, false)

                when (orderResult) {
                    is ApiSuccess<*> -> {
                        val order = orderResult.data as Order
                        do {
                            val currentValue = localState.value
                        } while (!localState.compareAndSet(currentValue, false))

                        // On success loading is cleared before the action is dispatched and
                        // rewardApplied is emitted.
                        dispatchAction(self, ScreenAction(13))
                        self.rewardApplied.emit(true)
                    }
                    is ApiFailure -> {
                        // Only a non-silent failure shows an error and clears loading; after a
                        // SilentError the flag stays true.
                        if (orderResult.error !is SilentError) {
                            self.showError(false)
                            do {
                                val currentValue = localState.value
                            } while (!localState.compareAndSet(currentValue, false))
                        }
                    }
                }
                return Unit
            }
            27 -> {
                val scope = first as CoroutineScope

                val self = second as RewardRedemptionViewModel

                // Both loads start at once in the given scope. awaitAll returns results in the
                // order passed, so the first result is the rewards list and the last is the order.
                val allRewardsDeferred = scope.async(block = RewardLoadAction(self, null, 0))
                val orderDeferred = scope.async(block = RewardLoadAction(self, null, 1))

                val results = awaitAll(*listOf(allRewardsDeferred, orderDeferred).toTypedArray())

                // dataOrNull plus the safe casts turn a failure or an unexpected type into null. A
                // null rewards list skips the whole update.
                val rewardsRequestData = dataOrNull(results.first() as ApiResult<*>) as? List<*>
                val orderRequestData = dataOrNull(results.last() as ApiResult<*>) as? Order
                rewardsRequestData?.let { allRewards ->
                    val reward = allRewards.firstOrNull { (it as Reward).id == self.rewardId } as Reward?
                        ?: run { exitForMissingReward(self); return Unit }
                    val imagePath = reward.imagePath
                    // A null or empty image path gives no image; otherwise the path is resolved to
                    // a URL and the large-image flag is carried along.
                    val rewardImage = if (imagePath.isNullOrEmpty()) null
                    else RewardImage(resolveImageUrl(imagePath), reward.isLargeImage)
                    // The order may be null here; it is passed to isRewardApplied as it is.
                    val isAvailable = isRewardApplied(orderRequestData, reward)
                    val updatedReward = RewardCardState(
                        reward.points,
                        reward.header,
                        rewardImage,
                        isAvailable,
                        true,
                        reward.id,
                        reward.productKey,
                        reward.productId
                    )
                    val localState = self.rewardCard
                    // Same compare-and-set retry as in case 26, replacing the whole card state
                    // with the built one.
                    do {
                        val currentValue = localState.value
                    } while (!localState.compareAndSet(currentValue, updatedReward))
                }
                return Unit
            }
            28 -> {
                val scope = first as CoroutineScope

                val consumer = second as EventConsumer

                val channelHolder = consumer.source as EventChannelHolder
                // The scope from the invocation argument is handed to the collector along with the
                // consumer; this suspends while the events flow is collected.
                channelHolder.events.collect(IndexedCollector(16, consumer, scope))
                return Unit
            }
            else -> {
                // Every id not matched above, including any value outside 0 to 28, runs this
                // branch and casts first and second to a flow and the scan fragment.
                val flow = first as Flow<*>
                val scanFabMainFragment = second as ScanFabMainFragment
                val action = ScanFabFlowAction(null, scanFabMainFragment)
                flow.collectLatest(action)
                return Unit
            }
        }
        // Reached only by cases 1, 5, 20 and 25, which have no return of their own; case 5 never
        // gets here because its collect never completes.
        return Unit
    }
}
