/*
 * Packs many unrelated suspend bodies into one function object. Each constructor stores a numeric
 * kind and up to three untyped values, and invoke dispatches on that kind to one private method,
 * which casts the stored values back to the types it needs. Some bodies build further instances of
 * this class as nested steps: kind 3 wraps a kind 2 body, and kind 10 wraps a kind 9 step, so
 * control passes from one instance's invoke into another's. Callers must pair each kind with the
 * constructor arguments its body casts, or a ClassCastException is thrown when invoke runs.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as SnapshotValue
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.InputEvent
import android.webkit.WebSettings
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.menu.metadata.Metadata
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import com.fullstory.FS
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Suspend block whose body is selected by [kind]; the values it works on are kept in
 * [owner], [first] and [second].
 */
class FragmentRecord : suspend (Any?) -> Any? {

    /**
     * Selects the body in invoke. Kinds 0 through 28 each have their own branch, and any other
     * value, negative or above 28, runs sendOrderRequest.
     */
    private val kind: Int
    /**
     * Receiver for bodies that act on a holder, view model, DAO or reporter. It is null for
     * instances built by the constructors that take no owner, so those instances must use kinds
     * whose bodies never cast owner.
     */
    private val owner: Any?
    private val first: Any?
    private val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.owner = null
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind 10, so invoke collects source through collectLatestValues and runs transform via
     * a kind 9 step.
     */
    constructor(source: StreamSource, transform: suspend (ChannelForwarder, Any?) -> Unit) {
        this.kind = 10
        this.owner = null
        this.first = source
        this.second = transform
    }

    /**
     * The only constructor that fills owner; the kind comes last here, unlike the general form.
     */
    constructor(owner: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.first = first
        this.second = second
    }

    /**
     * Leaves owner and first null. It fits only bodies that read nothing but second and the input,
     * such as kinds 5, 14 and 23.
     */
    constructor(second: Any?, kind: Int) {
        this.kind = kind
        this.owner = null
        this.first = null
        this.second = second
    }

    /**
     * Fixes kind 18: invoke runs block in the given scope and settles completer with its outcome.
     */
    constructor(block: suspend (JobScope) -> Any?, completer: FutureCompleter) {
        this.kind = 18
        this.owner = null
        this.first = block
        this.second = completer
    }

    /**
     * Fixes kind 9: each invocation passes forwarder and the incoming value to action.
     */
    constructor(action: suspend (ChannelForwarder, Any?) -> Unit, forwarder: ChannelForwarder) {
        this.kind = 9
        this.owner = null
        this.first = action
        this.second = forwarder
    }

    /**
     * The cast checks happen only inside the selected body, so a wrong kind and argument pairing
     * fails at this call, not at construction.
     */
    override suspend fun invoke(input: Any?): Any? = when (kind) {
        0 -> runDrag()
        1 -> collectEvents(input)
        2 -> runScrollBlock(input)
        3 -> runScroll()
        4 -> emitUseCaseResult(input)
        5 -> loadUserAgent()
        6 -> runDragBlock(input)
        7 -> dispatchDragStopped(input)
        8 -> collectIntoChannel()
        9 -> applyTransform(input)
        10 -> collectTransformed(input)
        11 -> publishEvent()
        12 -> forwardMenuResult(input)
        13 -> loadRewardOffer(input)
        14 -> drainApplyNotifications()
        15 -> shareText()
        16 -> refreshLocationHeader()
        17 -> writeRecord()
        18 -> completeFuture(input)
        19 -> showLoyaltyToast()
        20 -> checkMealAvailability()
        21 -> reportSource()
        22 -> invalidateTables()
        23 -> watchFile(input)
        24 -> redeemReward()
        25 -> animateToPrevious()
        26 -> registerNetworkConstraint(input)
        27 -> fetchAndDeliver()
        28 -> submitCredentials()
        else -> sendOrderRequest()
    }

    /**
     * Wraps the FragmentRecord held in second in a MutationTask. The task uses the priority from
     * first, the holder's mutation lock and its drag receiver, and runScoped runs it.
     */
    private suspend fun runDrag(): Any? {
        val state = owner as DragStateHolder
        val lock = state.mutationLock
        val receiver = state.dragReceiver
        runScoped(MutationTask(first as MutationPriority, lock, second as FragmentRecord, receiver, null))
        return Unit
    }

    /**
     * Collects the bus's event flow through a BufferingCollector. The collector gets a fresh list,
     * the caller's scope and the handler from second.
     */
    private suspend fun collectEvents(input: Any?): Any? {
        val scope = input as JobScope
        val collected = ArrayList<Any?>()
        val events = (first as EventBusImpl).events
        events.collect(BufferingCollector(collected, scope, second as EventHandler, 1))
        return Unit
    }

    /**
     * Sets the holder's scrolling flag for the duration of the block in second. The finally clears
     * it again even when the block throws or is cancelled, so the flag cannot stay true after an
     * aborted scroll.
     */
    private suspend fun runScrollBlock(input: Any?): Any? {
        val scrolling = (first as ScrollStateHolder).scrollingState
        (scrolling as SnapshotValue<Any?>).value = true
        try {
            (second as suspend (ScrollHandle) -> Any?).invoke(input as ScrollHandle)
        } finally {
            (scrolling as SnapshotValue<Any?>).value = false
        }
        return Unit
    }

    /**
     * Builds a kind 2 body around the block in second, so the scrolling flag is managed inside the
     * mutation. It then runs that body under the holder's lock with the priority from first and
     * the scroll handle as receiver.
     */
    private suspend fun runScroll(): Any? {
        val state = owner as ScrollStateHolder
        val lock = state.mutationLock
        val receiver = state.scrollHandle
        val body = FragmentRecord(2, state, second)
        runScoped(MutationTask(first as MutationPriority, lock, body, receiver, null))
        return Unit
    }

    /**
     * Runs the use case once with Unit and emits its single result to the collector passed as
     * input.
     */
    private suspend fun emitUseCaseResult(input: Any?): Any? {
        val collector = input as StreamCollector
        val value = (second as UseCaseSource).useCase.execute(Unit)
        collector.emit(value)
        return Unit
    }

    /**
     * Returns the cached user agent when one is present. Otherwise it asks WebSettings for the
     * default user agent of the Context in second and returns that string, or null if the lookup
     * throws.
     */
    private suspend fun loadUserAgent(): Any? {
        val lock = UserAgentProvider.lock
        val context = second as Context
        // Acquired before the cache is read, so the check and the lookup run for one caller at a
        // time. The finally releases the lock on every return path and on exceptions.
        lock.acquire()
        try {
            // TextUtils.isEmpty treats both null and a zero-length string as empty, so either case
            // falls through to a fresh lookup.
            if (!TextUtils.isEmpty(UserAgentCache.userAgent)) {
                SdkLog.debug("UserAgent cached " + UserAgentCache.userAgent)
                return UserAgentCache.userAgent
            }
            var userAgent: String? = null
            try {
                SdkLog.debug("Begin getUserAgentAsync " + Thread.currentThread())
                userAgent = WebSettings.getDefaultUserAgent(context)
                SdkLog.debug("End getUserAgentAsync " + Thread.currentThread() + " " + userAgent)
            } catch (e: Exception) {
                // Any Exception from the lookup is logged and swallowed, which leaves null as the
                // return value.
                SdkLog.error("Failed to retrieve userAgent string. " + e.message)
            }
            return userAgent
        } finally {
            lock.release(null)
        }
    }

    /**
     * Runs the DragBlock from first with a DragCallback that ties the incoming receiver to the
     * DragNode in second.
     */
    private suspend fun runDragBlock(input: Any?): Any? {
        val receiver = input as DragReceiver
        (first as DragBlock).invoke(DragCallback(29, receiver, second as DragNode))
        return Unit
    }

    /**
     * Turns the stop velocity into a signed speed along the node's axis and hands it to the node's
     * onDragStopped with the input scope. For example, a velocity of (3, -5) on a reversed
     * vertical node becomes (-3, 5), so 5 is passed.
     */
    private suspend fun dispatchDragStopped(input: Any?): Any? {
        val scope = input as JobScope
        val node = first as DragNode
        val onDragStopped = node.onDragStopped
        val velocity = (second as DragStopped).velocity
        val adjusted = Velocities.times(if (node.reverseDirection) -1.0f else 1.0f, velocity)
        val speed = if (node.orientation == DragAxis.Vertical) Velocities.y(adjusted) else Velocities.x(adjusted)
        onDragStopped.invoke(scope, speed)
        return Unit
    }

    /**
     * Collects the source into the channel sink. An EmptyCoroutineContext means no context switch
     * is needed, so collection runs directly in the caller. Any other context goes through
     * runWithContext with an equivalent task.
     */
    private suspend fun collectIntoChannel(): Any? {
        val sink = second as ChannelSink
        val source = first as StreamSource
        val context = owner as CoroutineContext
        if (context == EmptyCoroutineContext) {
            source.collect(ChannelSinkCollector(sink, 0))
        } else {
            runWithContext(context, ContextCollectTask(source, sink, null, 0))
        }
        return Unit
    }

    /**
     * A kind 9 step: it applies the stored transform to the forwarder and the value just received.
     */
    private suspend fun applyTransform(input: Any?): Any? {
        (first as suspend (ChannelForwarder, Any?) -> Unit).invoke(second as ChannelForwarder, input)
        return Unit
    }

    /**
     * Wraps the send scope given as input in a ChannelForwarder. It then collects the latest
     * values from the source, running the transform through a kind 9 step for each one.
     */
    private suspend fun collectTransformed(input: Any?): Any? {
        val forwarder = ChannelForwarder(input as SendScope)
        val step = FragmentRecord(second as suspend (ChannelForwarder, Any?) -> Unit, forwarder)
        (first as StreamSource).collectLatestValues(step)
        return Unit
    }

    /**
     * The completion callback in second is optional. When present, it runs only after publish
     * returns without throwing.
     */
    private suspend fun publishEvent(): Any? {
        (owner as EventBusImpl).publish(first as BusEvent)
        (second as Completion?)?.onComplete()
        return Unit
    }

    /**
     * If the result carries a pair whose metadata has tags, it first publishes a MenuTagsUpdate to
     * the loader's cache. The result, success or failure, is then always sent to the producer's
     * channel.
     */
    private suspend fun forwardMenuResult(input: Any?): Any? {
        val result = input as ApiResult<*>
        val pair = result.valueOrNull() as Pair<*, *>?
        if (pair != null) {
            val metadata = pair.second as Metadata?
            if (metadata != null) {
                val tags = metadata.tags
                if (tags != null) {
                    (second as MenuLoader).cache.updates.publish(MenuTagsUpdate(tags))
                }
            }
        }
        ((first as ProducerHandle) as ProducerJob).channel.send(result)
        return Unit
    }

    /**
     * Starts two OfferFetchTasks in the input scope, with variants 0 and 1, and awaits both. It
     * reads the first result as the reward list and the last as the current order.
     */
    private suspend fun loadRewardOffer(input: Any?): Any? {
        val loader = second as RewardOfferLoader
        val offer = first as OfferCard
        val promotionCode = offer.promotionCode
        val scope = input as JobScope
        val tasks = listOf(
            scope.startAsync(block = OfferFetchTask(loader, null, 0)),
            scope.startAsync(block = OfferFetchTask(loader, null, 1))
        ).toTypedArray()
        val results = (if (tasks.isEmpty()) emptyList<Any?>() else DeferredGroup(tasks).awaitAll()) as List<*>
        val rewards = (results.first() as ApiResult<*>).valueOrNull() as? List<*>
        val order = (results.last() as ApiResult<*>).valueOrNull() as? Order
        // The offer counts as applied when the order's first non-automatic discount has the
        // offer's promotion code. For code "X" with a matching reward and that discount coded "X",
        // applied is true; with no such discount it is false.
        val discount = order?.discounts?.firstOrNull { !(it as Discount).isAutomatic } as Discount?
        val reward = rewards?.firstOrNull { (it as Reward).promotionCode == promotionCode } as Reward?
        if (reward == null) {
            return null
        }
        val applied = discount?.promotionCode == promotionCode
        return RewardOffer(reward.promotionCode, applied, loader.badgeFor(offer), offer.title)
    }

    /**
     * Consumes the apply channel until it closes. On each element it clears the scheduled flag,
     * checks under the snapshot lock whether the global snapshot has modified state, and advances
     * the global snapshot only then.
     */
    private suspend fun drainApplyNotifications(): Any? {
        val source = second as ApplyChannel
        var failure: Throwable? = null
        try {
            val cursor = ReceiveCursor(source)
            while (cursor.hasNext()) {
                cursor.next()
                ApplyScheduler.scheduled.set(false)
                val hasChanges = synchronized(SnapshotState.lock) {
                    val modified = SnapshotState.globalSnapshot.modified
                    modified != null && modified.isNotEmpty()
                }
                if (hasChanges) {
                    SnapshotState.advanceGlobal()
                }
            }
        } catch (e: Throwable) {
            failure = e
            throw e
        } finally {
            // The channel is cancelled with the consumer's failure, if there was one.
            source.cancel(failure?.let {
                // A CancellationException is passed on unchanged, and any other failure is wrapped
                // so that its cause is preserved. After a normal exit, null is passed.
                it as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
            })
        }
        return Unit
    }

    /**
     * Loads share text for the key in first. With no text the dialog is closed. Otherwise a
     * chooser for a text intent built with the subject in second is posted. Loading is hidden on
     * both paths.
     */
    private suspend fun shareText(): Any? {
        val model = owner as ShareViewModel
        val text = model.loadShareText(first as String) as String?
        if (text == null) {
            model.closeDialog(false)
        } else {
            val intent = ShareIntents.textIntent(second as String, text, null)
            val events = model.uiEvents
            events.post(Intent.createChooser(intent, null))
        }
        model.hideLoading()
        return Unit
    }

    /**
     * Updates the location header from the current fulfilment. Each setValue re-reads
     * headerState.value, so visibility and label changes build on the previous update instead of
     * overwriting it.
     */
    private suspend fun refreshLocationHeader(): Any? {
        val viewModel = second as LocationHeaderViewModel
        val headerState = viewModel.headerState
        // With no fulfilment the header is left untouched.
        val fulfilment = (headerState.value as LocationHeaderState).fulfilment ?: return Unit
        // For delivery, availability decides the outcome. When available, the header is shown with
        // the delivery address, or an empty label if there is none. When not, it is hidden and
        // given the not-delivering message.
        if (FulfilmentFormatter.isDelivery(fulfilment)) {
            if ((headerState.value as LocationHeaderState).deliveryAvailable) {
                headerState.setValue((headerState.value as LocationHeaderState).withVisibility(true))
                val state = headerState.value as LocationHeaderState
                val address = FulfilmentFormatter.deliveryAddress(fulfilment) ?: ""
                headerState.setValue(state.withLabel(StringResourceHolder(address)))
                return Unit
            }
            headerState.setValue((headerState.value as LocationHeaderState).withVisibility(false))
            val state = headerState.value as LocationHeaderState
            headerState.setValue(state.withLabel(StringResourceHolder(R.string.sorry_not_delivering)))
            return Unit
        }
        // For non-delivery, the header is shown before the name lookup finishes. A successful
        // lookup sets the restaurant name, any ApiError other than UnknownError falls back to the
        // address, and an UnknownError leaves the previous label.
        headerState.setValue((headerState.value as LocationHeaderState).withVisibility(true))
        val result = viewModel.restaurantNameUseCase.execute(fulfilment.restaurant.number) as ApiResult<*>
        if (result is ApiSuccess) {
            val name = result.value as String
            val state = viewModel.headerState
            state.setValue((state.value as LocationHeaderState).withLabel(StringResourceHolder(name)))
        }
        if (result is ApiError && result.error !is UnknownError) {
            val state = viewModel.headerState
            val current = state.value as LocationHeaderState
            val address = FulfilmentFormatter.deliveryAddress(fulfilment) ?: ""
            state.setValue(current.withLabel(StringResourceHolder(address)))
        }
        return Unit
    }

    /**
     * Runs a RecordWriteTask for the entity and the nullable id inside a database transaction and
     * returns the transaction's result.
     */
    private suspend fun writeRecord(): Any? {
        val database = (owner as RecordDao).database
        val write = RecordWriteTask(2, first as RecordEntity, second as Long?, null)
        return database.runInTransaction(TransactionTask(1, write, null))
    }

    /**
     * Runs the block in the input scope and settles the completer with its value or its failure.
     */
    private suspend fun completeFuture(input: Any?): Any? {
        val completer = second as FutureCompleter
        try {
            val value = (first as suspend (JobScope) -> Any?).invoke(input as JobScope)
            completer.set(value)
        } catch (e: CancellationException) {
            completer.attemptedSetting = true
            val future = completer.future
            if (future != null && future.delegate.cancel(true)) {
                completer.tag = null
                completer.future = null
                completer.cancellationFuture = null
            }
        } catch (e: Throwable) {
            completer.setException(e)
        }
        return Unit
    }

    /**
     * A failed lookup of the shown flag counts as not shown. Otherwise, the first active HomeCard
     * of a reward kind triggers the toast, and the flag is marked before the toast is requested.
     */
    private suspend fun showLoyaltyToast(): Any? {
        val viewModel = first as HomeViewModel
        val shown = viewModel.loyaltyToastShown.execute(Unit) as ApiResult<*>
        if (shown.valueOr(false) as Boolean) {
            return Unit
        }
        var match: Any? = null
        for (item in second as List<*>) {
            if (item !is HomeCard) {
                continue
            }
            if (CardKinds.isRewardKind(item.kind()) && item.isActive()) {
                match = item
                break
            }
        }
        if (match != null) {
            viewModel.markLoyaltyToastShown.execute(true)
            viewModel.showToast(
                R.string.loyalty_toast_title,
                R.string.loyalty_toast_message,
                R.drawable.ic_pepper_badge,
                8
            )
        }
        return Unit
    }

    /**
     * Looks up items of the meal in first that are missing at the current restaurant. A missing
     * fulfilment gives restaurant number 0, and a failed lookup gives an empty list, so the
     * callback receives true and the flow continues.
     */
    private suspend fun checkMealAvailability(): Any? {
        val cancelLabel = R.string.cancel
        val modifyLabel = R.string.modify
        val missingTitle = R.string.one_tap_reorder_missing_dialog_title
        val callback = second as EventCallback
        val viewModel = owner as HomeViewModel
        val events = viewModel.uiEvents
        val fulfilment = (viewModel.currentFulfilment.execute(Unit) as ApiResult<*>).valueOrNull() as Fulfilment?
        val restaurantNumber = FulfilmentFormatter.restaurantNumber(fulfilment) ?: 0
        val query = MissingItemsQuery(restaurantNumber, first as Meal)
        val missing = (viewModel.missingItems.execute(query) as ApiResult<*>).valueOr(emptyList<Any?>()) as List<*>
        if (missing.isEmpty()) {
            callback.invoke(true)
        } else {
            val modifiableIds = (viewModel.homeState.value as HomeState).customizations.keys()
            // If any missing item's id is among the customization keys, a modify or cancel dialog
            // is posted. Otherwise the posted dialog also offers adding to the bag.
            if (missing.any { modifiableIds.contains((it as MissingItem).id) }) {
                events.post(
                    DialogState(
                        null, StringResourceHolder(missingTitle), null,
                        HomeViewModel.missingItemsMessage(missing, true), null, null, null,
                        StringResourceHolder(modifyLabel), null, StringResourceHolder(cancelLabel),
                        null, false, DialogAction(callback, 12), null, 0, 122229
                    )
                )
                return Unit
            }
            events.post(
                DialogState(
                    null, StringResourceHolder(missingTitle), null,
                    HomeViewModel.missingItemsMessage(missing, false), null, null, null,
                    StringResourceHolder(R.string.add_to_bag), StringResourceHolder(modifyLabel),
                    StringResourceHolder(cancelLabel), null, false, AddToBagAction(callback), null, 0, 121973
                )
            )
        }
        return Unit
    }

    /**
     * Registers the Uri in first with the InputEvent in second through the reporter's client.
     */
    private suspend fun reportSource(): Any? {
        (owner as AttributionReporter).client.registerSource(first as Uri, second as InputEvent)
        return Unit
    }

    /**
     * Emits the invalidated table set and then notifies observers. It copies the observer wrappers
     * under the tracker lock and calls them after unlocking, so observer code never runs while the
     * lock is held.
     */
    private suspend fun invalidateTables(): Any? {
        val hub = second as InvalidationHub
        val tableSet = (first as Array<String>).toSet()
        hub.invalidatedTables.emit(tableSet)
        val tracker = hub.tracker
        val lock = tracker.lock
        lock.lock()
        val wrappers = try {
            tracker.observerMap.values.toList()
        } finally {
            lock.unlock()
        }
        wrappers.forEach { wrapper ->
            val obs = wrapper.observer
            // Observers of the TableInvalidationObserver type are skipped here.
            if (obs is TableInvalidationObserver) return@forEach
            // Names are matched ignoring case. A single-name wrapper reports its stored tables
            // set. A multi-name wrapper reports its own spelling of each matching name, so
            // invalidating {"ORDERS"} for names ["orders", "meals"] yields {"orders"}.
            val matched: Set<String> = when (wrapper.tableNames.size) {
                0 -> emptySet()
                1 -> {
                    val name = wrapper.tableNames[0]
                    if (tableSet.any { it.equals(name, ignoreCase = true) }) wrapper.tables else emptySet()
                }
                else -> {
                    buildSet {
                        for (t in tableSet) for (n in wrapper.tableNames) if (n.equals(t, ignoreCase = true)) { add(n); break }
                    }
                }
            }
            if (matched.isNotEmpty()) wrapper.observer.onInvalidated(matched)
        }
        return Unit
    }

    /**
     * Shares one DirectoryWatcher per canonical parent directory. Watching starts when the first
     * listener is added. The body then sends one Unit and suspends until the producer closes, when
     * WatchRelease removes this listener for that path.
     */
    private suspend fun watchFile(input: Any?): Any? {
        val scope = input as ProducerHandle
        val file = second as File
        val listener = EventCallback(27, file, scope)
        // A file with no parent directory makes parentFile null, and the !! then throws.
        val parentFile = file.parentFile!!
        val path = parentFile.canonicalFile.path
        synchronized(DirectoryWatcher.lock) {
            val watchers = DirectoryWatcher.watchers
            val watcher = watchers.getOrPut(path) { DirectoryWatcher(path) } as DirectoryWatcher
            watcher.listeners.add(listener)
            if (watcher.listeners.size == 1) {
                watcher.startWatching()
            }
        }
        val release = WatchRelease(1, path, listener)
        (scope as ProducerJob).channel.send(Unit)
        scope.awaitClosed(CloseHandler(release, 3))
        return Unit
    }

    /**
     * Sets progress on and redeems the current reward. Success emits the used event, posts
     * rewardApplied and opens the bag. Any ApiError other than UnknownError closes the dialog.
     * Progress is set off on every path that returns normally.
     */
    private suspend fun redeemReward(): Any? {
        val viewModel = second as RewardDetailViewModel
        val stateHolder = viewModel.stateHolder
        stateHolder.setValue((stateHolder.value as RewardDetailState).copy(progress = true))
        val code = viewModel.rewardFlow.value as Reward?
        if (code == null) {
            val holder = viewModel.stateHolder
            holder.setValue((holder.value as RewardDetailState).copy(progress = false))
            return Unit
        }
        val result = viewModel.rewardsRepository.applyPromoCode(code.promotionCode, true) as ApiResult<*>
        if (result is ApiSuccess) {
            viewModel.rewardUsed.emit(RewardUsedForPurchaseEvent(code.promotionName))
            viewModel.rewardApplied.post(Unit)
            viewModel.navigation().navigateToBag()
        }
        if (result is ApiError && result.error !is UnknownError) {
            viewModel.closeDialog(false)
        }
        val holder = viewModel.stateHolder
        holder.setValue((holder.value as RewardDetailState).copy(progress = false))
        return Unit
    }

    /**
     * Needs at least two back-stack entries and targets the second-to-last. With three entries
     * that is index 1, animated from the current value of the AnimatedFloat in second.
     */
    private suspend fun animateToPrevious(): Any? {
        val state = first as ReadableValue
        if ((state.value as List<*>).size > 1) {
            val previous = (state.value as List<*>)[(state.value as List<*>).size - 2] as ScreenEntry
            val scrollState = owner as BackStackAnimator
            val offset = (second as AnimatedFloat).current()
            scrollState.animateTo(offset, previous)
        }
        return Unit
    }

    /**
     * A constraint with no request closes the producer at once. Otherwise it launches the
     * controller task, registers a network callback and keeps it until the producer closes, when
     * the unregister action runs.
     */
    private suspend fun registerNetworkConstraint(input: Any?): Any? {
        val controller = second as NetworkRequestController
        val connectivityManager = controller.connectivityManager
        val scope = input as ProducerHandle
        val request = (first as NetworkConstraint).request()
        if (request == null) {
            (scope as ProducerJob).close(null)
            return Unit
        }

        val job = scope.launchJob(block = ControllerTask(8, controller, scope, null))
        val callback = ProducerCallback(3, job, scope)

        // From API 30 registration goes through the registry. Below that, the callback is
        // registered here, and the registered flag records success so that the unregister action
        // can tell whether there is anything to remove.
        val unregister = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            NetworkCallbackRegistry.registerNetworkCallbackApi30(connectivityManager, request, callback)
        } else {
            val networkCallback = NetworkCallbackHandler(callback)
            val registered = Ref.BooleanRef()
            try {
                Logger.get().debug(LogTags.NETWORK, "NetworkRequestConstraintController register callback")
                connectivityManager.registerNetworkCallback(request, networkCallback)
                registered.element = true
            } catch (e: RuntimeException) {
                // Only an exception whose class name ends in TooManyRequestsException is absorbed.
                // It is logged and reported to the callback as a constraint state, and any other
                // RuntimeException is rethrown.
                if (!e::class.java.name.endsWith("TooManyRequestsException")) {
                    throw e
                }
                val logger = Logger.get()
                val tag = LogTags.NETWORK
                if (logger.minLevel <= 3) {
                    FS.log_d(tag, "NetworkRequestConstraintController couldn't register callback", e)
                }
                callback.invoke(ConstraintState(7))
            }
            UnregisterAction(registered, connectivityManager, networkCallback, 14)
        }

        scope.awaitClosed(InvokeOnClose(5, unregister))
        return Unit
    }

    /**
     * Awaits the weak future's value and completes the handle with it.
     */
    private suspend fun fetchAndDeliver(): Any? {
        val handle = first as CallbackFuture
        val owner = second as WeakListenableFuture
        handle.complete(owner.await())
        return Unit
    }

    /**
     * Applies one reducer before submitting the credentials and another on success. On any
     * ApiError other than UnknownError it closes the dialog and applies a third. An UnknownError
     * applies neither of the last two.
     */
    private suspend fun submitCredentials(): Any? {
        val viewModel = owner as CredentialsViewModel
        val stateStore = viewModel.stateStore
        stateStore.update(SheetStateReducer(20))
        val request = CredentialsRequest(first as String, second as String)
        val result = viewModel.submitUseCase.execute(request) as ApiResult<*>
        if (result is ApiSuccess) {
            stateStore.update(SheetStateReducer(21))
        }
        if (result is ApiError && result.error !is UnknownError) {
            viewModel.closeDialog(false)
            stateStore.update(SheetStateReducer(22))
        }
        return Unit
    }

    /**
     * Sends the request between a starting reducer and a final one. The final reducer is applied
     * on every path that returns normally. Any ApiError other than UnknownError also closes the
     * dialog and applies the error reducer first.
     */
    private suspend fun sendOrderRequest(): Any? {
        val viewModel = owner as OrderHistoryViewModel
        val stateStore = viewModel.stateStore
        stateStore.update(HistoryStateReducer(4))
        val request = CredentialsRequest(first as String, second as String)
        val result = viewModel.sendUseCase.execute(request) as ApiResult<*>
        if (result is ApiError && result.error !is UnknownError) {
            viewModel.closeDialog(false)
            stateStore.update(HistoryStateReducer(5))
        }
        stateStore.update(HistoryStateReducer(6))
        return Unit
    }
}
