/*
 * Bundles many unrelated zero-argument actions into one Function0, where kind picks which branch
 * of invoke runs and the three untyped slots first, second and third carry that branch's inputs.
 * Each branch casts the slots to the types it expects, so an instance only works when it is built
 * with the argument types that match its kind. Branches build navigation destinations and log
 * messages, drain scroll requests, handle Compose composer and slot-writer state, create a split
 * factory, unregister a network callback, and update named WorkManager work. The object holds no
 * mutable state of its own; all effects land on the objects passed in.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.flow.StateFlow
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.NodeCoordinator
import androidx.work.impl.model.WorkSpec
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewardsexchange.GroupCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import kotlin.jvm.internal.Ref
import android.content.Context
import android.net.ConnectivityManager
import kotlinx.coroutines.launch
import androidx.work.Logger as LogTags
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel as AccountVerificationViewModel
import androidx.compose.ui.unit.IntSize as PackedIntSize

/**
 * first, second and third have no fixed type; a mismatch between kind and slot types only shows up
 * as a ClassCastException when invoke runs.
 */
@Suppress("UNCHECKED_CAST")
class LayoutState2(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Builds a kind-6 instance; scopeRef is accepted but never stored, so only the composer,
     * change list and scope reach invoke.
     */
    constructor(composer: ComposerImpl, changeList: ApplierChangeList, scope: ProviderScope, scopeRef: ScopeRef) : this(composer, changeList, scope, 6)


    /**
     * Side-effect branches return Unit, builder branches return the built value, kind 5 can return
     * null, and any kind not listed falls through to the named-work update in the else branch.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                // The A/B test's dialog stands in ABTestDialog (the developer A/B tests screen).
                ABTestDialog(this.first as AbTestItem, this.second as ABTestsFragment, this.third as Function2<*, *, *>).show()
                return Unit
            }
            1 -> {
                // Calls the callback's onComplete before releasing one count from the dispatcher's
                // generation word, and releases it only if that word still carries the tag
                // captured in expectedTag.
                val callback = this.first as ResultCallback2
                val dispatcher = this.second as CallbackDispatcher2
                val expectedTag = this.third as Ref.IntRef
                callback.onComplete()
                val generation = dispatcher.generation
                val tag = expectedTag.element
                var current: Int
                // Decrements the counter only while the tag stored in bits 27..30 still matches.
                do {
                    // The compare-and-set retries whenever another thread changed the word between
                    // the read and the write. For example, with tag 2 and current equal to (2 shl
                    // 27) + 5, the new value is (2 shl 27) + 4, while a word tagged 3 is written
                    // back unchanged.
                    current = generation.get()
                } while (!generation.compareAndSet(current, if (((current ushr 27) and 0xF) == tag) current - 1 else current))
                return Unit
            }
            2 -> {
                val meal = this.first as DisplayMeal
                val viewModel = this.second as CartViewModel2
                val menuItem = this.third as TopLevelMenuItem
                val mealId = meal.id
                val mealName = meal.name
                val cartState = viewModel.uiStateHolder.value as CartUiState
                // Opens the meal builder for this meal, preselecting the contents it already has
                // in the current cart order; the cast assumes the view model's state holder holds
                // a CartUiState at this moment.
                return CursorUtils.mealBuilderDestination(
                    menuItem, 
                    OrderAndUiUtils.getPreSelectedContentsForMeal(
                        cartState.orderState.order, 
                        meal.id
                    ).toTypedArray(), 
                    mealId, 
                    mealName
                )
            }
            3 -> {
                val target = this.first as FlowTarget
                val scope = this.second as CoroutineScope2
                val visibleState = this.third as MutableValueState
                // Only a ready target is started and the visible state hidden; setValue(false)
                // runs right after launch, without waiting for start to finish.
                if (target.isReady()) {
                    scope.launch { target.start() } // ChipotleSuspendLambda2 case 1's body
                    visibleState.setValue(false)
                }
                return Unit
            }
            4 -> {
                val viewModel = this.first as GiftCardViewModel
                val router = this.second as ScreenRouter
                val selectionState = this.third as ComposeState
                val uiState = viewModel.uiState
                // The decision uses the selection in the view model's state flow, but the reward
                // id comes from the separate compose state; a null or empty id in the flow takes
                // the update branch instead of navigating.
                val currentSelection = (uiState.holder as StateFlow<*>).value as BirthdayRewardSelectionState
                if (!currentSelection.selectedRewardId.isNullOrEmpty()) {
                    // A null id in the compose state becomes an empty string rather than stopping
                    // navigation.
                    val rewardId = (selectionState.value as BirthdayRewardSelectionState).selectedRewardId ?: ""
                    NavigationController.navigate(router, BirthdayRewardRedemption(rewardId))
                } else {
                    uiState.update(ComposeLambda3(7))
                }
                return Unit
            }
            5 -> {
                val owner = this.first as LayoutOwner
                var result: Any? = null
                // A null local rect skips the whole calculation and makes this branch return null.
                val rect = LayoutOwner.localRect(owner, this.second as NodeCoordinator?, this.third as ActionLambda)
                if (rect != null) {
                    val node = owner.scrollNode
                    // A zero viewport size is reported as an error, but the offset is still
                    // computed with that zero size.
                    if (node.viewportSize == PackedIntSize.Zero) {
                        Logger4.reportError("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Negates the packed offset by flipping the sign bit of both coordinates.
                    result = rect.i(node.relocationOffset(rect, node.viewportSize, 0L) xor -0x7fffffff80000000L)
                }
                return result
            }
            6 -> {
                val composer = this.first as ComposerImpl
                val changeList = this.second as ApplierChangeList
                val scope = this.third as ProviderScope
                val writer = composer.M
                // Every field swapped below is restored in its own finally block in reverse order,
                // so the writer's change list, the composer's G, o and v, and the writer's
                // implicitStart are put back even when the body throws.
                val previousChangeList = writer.changeList
                try {
                    writer.changeList = changeList
                    val previousScope = composer.G
                    val previousOverrides = composer.o
                    val previousVirtualOverrides: IntValueMapBuilder? = composer.v
                    // o and v are cleared to null while scope is installed as G; the saved values
                    // are restored in the middle finally.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = scope
                        val previousImplicitStart = writer.implicitStart
                        try {
                            writer.implicitStart = false
                            // No block is available to run here, so this always fails.
                            throw NullPointerException()
                        } finally {
                            writer.implicitStart = previousImplicitStart
                        }
                    } finally {
                        composer.G = previousScope
                        composer.o = previousOverrides
                        composer.v = previousVirtualOverrides
                    }
                } finally {
                    writer.changeList = previousChangeList
                }
            }
            7 -> {
                val channel = this.first as String
                val type = this.second as ChannelType
                val request = this.third as NetworkRequest2
                // Only builds a log message from the three values and has no side effects; kind 8
                // does the same for the result.
                return "Associating channel " + channel + " type " + type + " request: " + request
            }
            8 -> {
                val channel = this.first as String
                val type = this.second as ChannelType
                val result = this.third as ResultWrapper
                return "Association channel " + channel + " type " + type + " result: " + result
            }
            9 -> {
                val node = this.first as ScrollIntoViewNode
                val holder = this.second as TargetHolder
                val calculator = this.third as OverscrollCalculator
                // Drains requests from the tail of the queue. Each request whose rect is null or
                // already visible is removed and its continuation resumed, and the loop stops at
                // the first one still not visible, which stays queued with everything before it.
                val queue = node.requestQueue
                while (true) {
                    val requests = queue.items as NodeArray2
                    var index = requests.size
                    if (index == 0) {
                        break
                    }
                    if (index == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    index--
                    val rect = (requests.content[index] as BoundsRequest).callback.invoke() as Rect?
                    if (rect != null && !ScrollIntoViewNode.isVisible(node, rect, 0L, 0L, 3)) {
                        break
                    }
                    val remaining = queue.items as NodeArray2
                    // Removal happens only after the visibility check, so a request that is still
                    // off-screen stays at the tail for the next pass.
                    val continuation = (remaining.removeAt(remaining.size - 1) as BoundsRequest).continuation
                    continuation.resumeWith(Result.success(Unit))
                }
                // Tracking of the focused bounds is switched off once the focused rect is visible;
                // a null rect leaves tracking on.
                if (node.trackingFocusedBounds) {
                    val rect = node.focusedBounds.invoke() as Rect?
                    if (rect != null && ScrollIntoViewNode.isVisible(node, rect, 0L, 0L, 3)) {
                        node.trackingFocusedBounds = false
                    }
                }
                // The destination is computed after draining, so it only reflects requests that
                // are still waiting.
                holder.target = ScrollIntoViewNode.computeDestination(node, calculator, 0L)
                return Unit
            }
            10 -> {
                val holder = this.first as CrossProcessLockHolder
                val template = this.second as String
                val args = this.third as Array<Any?>
                // The holder's secondary value, which must be a String, is passed to
                // formatTemplate together with the template and args.
                return CrossProcessLockHolder.formatTemplate(holder.secondary as String, template, args)
            }
            11 -> {
                val holder = this.first as CrossProcessLockHolder
                val span = this.second
                val request = this.third as RequestWrapper2
                // Uses the same formatting with a fixed template whose two placeholders take the
                // span and then the request.
                return CrossProcessLockHolder.formatTemplate(holder.secondary as String, "Finished span ({}): {}", arrayOf<Any?>(span, request))
            }
            12 -> {
                val onSelect = this.first as (CampaignSelection) -> Unit
                val campaign = this.second as GroupCampaign
                val extra = this.third as RewardsExtra
                val campaignId = campaign.id
                val points = extra.points
                // The selection always carries true as its second argument, alongside the campaign
                // id and the extra's points.
                onSelect.invoke(CampaignSelection(campaignId, true, points))
                return Unit
            }
            13 -> {
                val apiKey = this.first as String
                val settings = this.second as SplitSettings
                val context = this.third as Context
                val matchingKey = settings.matchingKey
                val key = MatchingKey(matchingKey)
                val config = settings.config.value as SplitConfig
                val applicationContext = context.applicationContext
                // Locking on the BindingAdapters class serializes factory creation across callers;
                // the literal key localhost builds an SdkFacade, and any other key builds a
                // RemoteSplitFactory.
                return synchronized(BindingAdapters::class.java) {
                    try {
                        validateSplitFactoryArgs(apiKey, key, config, applicationContext)
                        if ("localhost" == apiKey) {
                            SdkFacade(matchingKey, applicationContext, config)
                        } else {
                            RemoteSplitFactory(apiKey, key, config, applicationContext)
                        }
                    } catch (e: Exception) {
                        // A SplitInstantiationError is rethrown unchanged, and any other
                        // Exception, including one thrown by validation, is wrapped with its cause
                        // kept.
                        if (e is SplitInstantiationError) {
                            throw e
                        }
                        throw SplitInstantiationError("Could not instantiate SplitFactory", e)
                    }
                }
            }
            14 -> {
                val registered = this.first as Ref.BooleanRef
                val connectivityManager = this.second as ConnectivityManager
                val callback = this.third as NetworkCallbackHandler
                // When the flag is false nothing happens; this branch reads the flag but never
                // resets it.
                if (registered.element) {
                    LogTags.get()
                        .debug(WorkConstraintsTracking.TAG, "NetworkRequestConstraintController unregister callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
                return Unit
            }
            15 -> {
                val itemContentState: ComposeState = this.first as MutableValueState
                val keyState: ComposeState = this.second as MutableValueState
                val itemCount = this.third as Function0<*>
                val itemContent = itemContentState.value as Function4<Any?, Any?, Any?, Any?, Any?>
                val key = keyState.value as Function1<Any?, Any?>
                // The count is read fresh from itemCount on each call, while the content and key
                // functions come from the current state values.
                val count = (itemCount.invoke() as Number).toInt()
                return LazyIntervalContent(itemContent, key, count)
            }
            16 -> {
                val contentState = this.first as DerivedValue
                val listState = this.second as IntRange2
                val edges = this.third as EdgePair
                val content = contentState.value as ItemContentProvider
                // The key-index map is built from the range read off the list state's scroll
                // position, so it only covers that range.
                val range = (listState.scrollPosition.nearestRange as StateReader).value as IntRange
                val keyIndexMap = androidx.compose.foundation.lazy.layout.c(range, content)
                return ItemProviderImpl(listState, content, edges, keyIndexMap)
            }
            17 -> {
                val sheet = this.first as MotionHost
                val scope = this.second as CoroutineScope2
                val target = this.third as MotionHost
                // confirmValueChange is asked about the Expanded position, and only a true answer
                // launches the expand coroutine for target; the branch returns true either way.
                val confirmed = (sheet.anchoredState.confirmValueChange as Function1<Any?, Any?>).invoke(BottomSheetPosition.Expanded) as Boolean
                if (confirmed) {
                    scope.launch(block = SheetExpandCollector(target, null, 6))
                }
                return true
            }
            18 -> {
                val anchor = this.first as Anchor?
                val writer = this.second as SlotWriter
                val context = this.third as OperationErrorContext
                var groupOffset: Int? = null
                if (anchor != null) {
                    // A non-null anchor is passed to writer.Q before any frames are collected; a
                    // null anchor skips this step.
                    writer.Q(anchor)
                }
                val frames = StackTraceBuilder.collectFrames(writer, null, writer.r(), null)
                val lastFrame = ListHelpers.lastOrNull(frames) as ComposeStackTraceFrame?
                if (lastFrame != null) {
                    groupOffset = lastFrame.groupOffset
                }
                // The offset of the last collected frame is passed to context.c. When both the
                // offset and the trace are present, the trace's head frame is rebuilt with that
                // offset while keeping its key and source info.
                var trace: List<*> = context.c(groupOffset)
                if (groupOffset != null && !trace.isEmpty()) {
                    val head = ListHelpers.first(trace) as ComposeStackTraceFrame
                    val rest = ListHelpers.drop(trace, 1)
                    val key = head.key
                    val sourceInfo = head.sourceInfo
                    trace = ListHelpers.plus(listOf(ComposeStackTraceFrame(key, sourceInfo, groupOffset)), rest)
                }
                // Frames from the writer come first, followed by the operation's trace.
                val combined = ListHelpers.plus(frames, trace)
                return ItemCollection(combined)
            }
            19 -> {
                val orderId = this.first as String
                val label = this.second as String?
                val cardType = this.third as OrderHistoryCardType
                // A null label becomes an empty string, and the toolbar is always TRANSPARENT_UP.
                val str = label ?: ""
                val toolbarType = ToolbarType.TRANSPARENT_UP
                return ActionToOrderDetails(orderId, str, cardType, toolbarType)
            }
            20 -> {
                val onClick = this.first as (TermsAndConditions) -> Unit
                val extra = this.second as RewardsExtra
                val navigator = this.third as AppNavigator
                val name = extra.name
                val terms = extra.termsAndConditions
                // Missing terms become an empty string, so the callback always receives non-null
                // text.
                val termsText = terms ?: ""
                onClick.invoke(TermsAndConditions(name, termsText, navigator))
                return Unit
            }
            21 -> {
                val profile = this.first as Profile
                val phoneState = this.second as UpdateVerificationPhoneNumberState
                val viewModel = this.third as AccountVerificationViewModel
                val email = profile.email
                // A null email becomes an empty string; the phone comes from the passed phone
                // state, not from the view model's state.
                val accountVerificationInfo = AccountVerificationInfo(
                    email = email ?: "", 
                    phone = phoneState.phone
                )
                val state = viewModel.state
                val value1 = state.value as UpdateVerificationPhoneNumberState
                val value2 = state.value as UpdateVerificationPhoneNumberState
                val value3 = state.value as UpdateVerificationPhoneNumberState
                val value4 = state.value as UpdateVerificationPhoneNumberState
                // The rewards-only flag, record id, account id and uuid all come from the view
                // model's state, with flow set to 2.
                return CursorUtils.verificationNavigation(
                    data = accountVerificationInfo, 
                    isRewardsOnly = value1.isRewardsOnly, 
                    recordId = value2.recordId, 
                    accountId = value3.accountId, 
                    uuid = value4.uuid, 
                    flow = 2
                )
            }
            else -> {
                // Applies an update to unique named work. With no existing work the request is
                // enqueued as new; cancelled work is deleted and replaced; otherwise the stored
                // spec is replaced under the existing id.
                val workManager = this.first as WorkManagerImpl
                val name = this.second as String
                val request = this.third as WorkRequestSpec
                val dao = workManager.workDatabase.g()
                val idAndStates = dao.getIdAndStatesForName(name)
                // Several entries under one name form a chain, and the update is refused; for
                // example, two ids for the name throw here before anything is changed.
                if (idAndStates.size > 1) {
                    throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                }
                val current = ListHelpers.firstOrNull(idAndStates) as IdAndState?
                if (current == null) {
                    // With no prior work, the request is enqueued under the name with KEEP, the
                    // same path the cancelled case takes after its delete.
                    val requests = listOf(request)
                    WorkEnqueuer.enqueue(
                        NamedWorkContinuation(
                            workManager, 
                            name, 
                            EXISTING_WORK_POLICY.KEEP, 
                            requests, 
                            0
                        )
                    )
                    return Unit
                }
                val id = current.id
                val workSpec = dao.getWorkSpec(id)
                if (workSpec == null) {
                    val message = StringFormatUtils.concat5("WorkSpec with ", id, ", that matches a name \"", name, "\", wasn't found")
                    throw IllegalStateException(message)
                }
                // The stored spec's c() must be true, otherwise the update is refused with the
                // worker-type message.
                if (!workSpec.c()) {
                    throw UnsupportedOperationException(
                        "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                    )
                }
                // Cancelled work is not updated in place: its row is deleted by id and the request
                // is enqueued as new work.
                if (current.state == WorkState.CANCELLED) {
                    dao.delete(id)
                    val requests = listOf(request)
                    WorkEnqueuer.enqueue(
                        NamedWorkContinuation(
                            workManager, 
                            name, 
                            EXISTING_WORK_POLICY.KEEP, 
                            requests, 
                            0
                        )
                    )
                    return Unit
                }
                // Copies the request's spec under the id of the existing work, so the update
                // targets that stored row.
                val updatedSpec = WorkSpec.b(
                    request.workSpec, 
                    current.id, 
                    null, 
                    null, 
                    null, 
                    0, 
                    0L, 
                    0, 
                    0, 
                    0L, 
                    0, 
                    33554430
                )
                val processor = workManager.processor
                val database = workManager.workDatabase
                val configuration = workManager.configuration
                val schedulers = workManager.schedulers
                val tags = request.tags
                val oneTime = "OneTime"
                val updatedId = updatedSpec.a
                val existingSpec = database.g().getWorkSpec(updatedId)
                if (existingSpec == null) {
                    throw IllegalArgumentException(StringUtils.concat3("Worker with ", updatedId, " doesn't exist"))
                }
                // Finished work is left untouched, and the branch returns Unit without writing to
                // the database.
                if (!existingSpec.b.isFinished()) {
                    // The xor is true only when the two specs differ on c(); for example, existing
                    // true and updated false gives "Can't update Periodic Worker to OneTime
                    // Worker. Update operation must preserve worker's type."
                    if (existingSpec.c() xor updatedSpec.c()) {
                        val builder = StringBuilder("Can't update ")
                            .append(if (existingSpec.c()) "Periodic" else "OneTime").append(" Worker to ")
                        val message = ViewUtils2.appendPairAndGet(
                            if (updatedSpec.c()) "Periodic" else oneTime, 
                            " Worker. Update operation must preserve worker's type.", 
                            builder
                        )
                        throw UnsupportedOperationException(message)
                    }
                    // Whether the processor currently holds the work is read under its lock, and
                    // the result decides both the scheduler cancels and the transaction's
                    // behaviour.
                    val isRunning = synchronized(processor.lock) {
                        processor.findWork(updatedId) != null
                    }
                    if (!isRunning) {
                        // Work that isn't running is cancelled in every scheduler before the
                        // transaction and scheduled again once it returns; running work skips both
                        // steps.
                        val iterator = schedulers.iterator()
                        while (iterator.hasNext()) {
                            (iterator.next() as VariableContextCompat).cancelWork(updatedId)
                        }
                    }
                    // The spec swap runs inside one database transaction that is given the old and
                    // new specs, the schedulers, the id, the tags and the running flag.
                    database.runInTransaction(
                        WorkSpecUpdateTask(
                            database, 
                            existingSpec, 
                            updatedSpec, 
                            schedulers, 
                            updatedId, 
                            tags, 
                            isRunning
                        )
                    )
                    if (!isRunning) {
                        WorkSchedulers.schedule(configuration, database, schedulers)
                    }
                }
                return Unit
            }
        }
    }
}
