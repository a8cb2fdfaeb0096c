/*
 * Holds suspend bodies that run on behalf of view models, fragments and other owners. Each method
 * takes its owner as a parameter and works on that owner's state holders, repositories and
 * navigator. Most fetch methods follow one pattern: turn a loading flag on, await a fetch that
 * returns ApiSuccess or ApiError, publish data or navigate on success, call dismiss(false) for an
 * ApiError whose error is not UnknownError, then turn loading off. The other methods connect
 * listeners, channels and flows to coroutines and tie cleanup to awaitClose or finally blocks, so
 * registrations and helper jobs end together with the caller.
 */
package com.bellavia

import android.content.SharedPreferences
import android.net.Uri
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.common.OrderWrapper
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.ui.fragment.nutrition.NutritionFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryTabViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsFragment
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType
import com.bellavia.ordering.ui.fragment.ourcommitment.OurCommitmentFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import com.bellavia.ErrorCode as ErrorReason
import androidx.work.Logger as WorkLogger

/**
 * Keeps no fields, so every method depends only on its arguments.
 */
class ViewModelSubmitLambda {
        /**
         * Loads the order at most once: a non-null order in uiState returns at once. Otherwise it
         * makes two awaited calls, first to read the stored wrappers and then to fetch the full
         * order by id, and any miss along the way leaves the state unchanged.
         */
        suspend fun loadFirstOrder(orderRepository: OrderStatusViewModel) {
            // If we've got an order already, keep it
            if (orderRepository.uiState.value.order != null) return

            // Grab the first saved wrapper (if any) and fetch the full order
            val ordersResult = orderRepository.orderDao.loadOrders(Unit).firstOrNull()
            // Only the first emission of the DAO flow is read. An empty flow gives null, which
            // fails this check, so the method returns.
            if (ordersResult !is ApiSuccess<*>) return
            // An empty list gives a null wrapper, which ends the load.
            val wrapper = (ordersResult.data as List<*>).firstOrNull() as OrderWrapper?

            if (wrapper == null) {
                // no saved orders → nothing to load
                return
            }
            // fetch the FULL Order by its ID
            val fullResult = orderRepository.orderService.fetch(wrapper.orderId)
            // An ApiError here is ignored, so order stays null and a later call tries again.
            if (fullResult is ApiSuccess<*>) {
                val order = fullResult.data as Order?
                orderRepository.uiState.update { it.copy(order = order) }
            }
        }

        /**
         * Forwards listener events into the producer scope and suspends until the channel closes.
         * Removing the listener inside awaitClose detaches it at the moment the collector stops or
         * the scope is cancelled.
         */
        suspend fun observeAndAwait(hostHolder: ItemHolder, scope: ProducerScope<Any>) {
            val listener = ScanFabListener(scope)
            hostHolder.addListener(listener)
            scope.awaitClose { hostHolder.removeListener(listener) }
        }

        suspend fun handleUri(host: LinkHandlerHost, value: Uri) {
            host.linkHandler.handle(value)
        }

        /**
         * Holds initLock for the whole sequence. Each cleanup step has its own try, so a failed
         * migration does not skip the cache cleanup, and neither failure prevents start() from
         * running.
         */
        suspend fun migrateLegacyData(navigator: ScopeHolder) {
            val lock = navigator.initLock
            // acquire sits outside the try. If it throws, the finally block does not run, so a
            // lock that was never held is never released.
            lock.acquire()
            try {
                try {
                    DeprecatedMigration(1).run()
                } catch (e: Exception) {
                    LogTags.logError(
                        "MobileCore",
                        "MobileCoreInitializer",
                        "Migration from V4 SDK failed with error - ${e.localizedMessage}",
                    )
                }

                // clean up the legacy data from V5 sdk
                try {
                    val legacyInfCacheResult =
                        (ConfigStore.instance.storage as NamedStorage).open("ADBMobileServices")
                    // open can return null, and in that case nothing is cleared.
                    legacyInfCacheResult?.let { cache ->
                        (cache.editor as SharedPreferences.Editor).clear()
                        // clear() only stages the removal on the editor. The commit on the cache
                        // is the step that persists it.
                        cache.commit()
                    }
                } catch (e: Exception) {
                    LogTags.logError(
                        "MobileCore",
                        "MobileCoreInitializer",
                        "Unable to clean the V5 legacy data due to an error - ${e.localizedMessage}",
                    )
                }

                // If start() throws, the exception propagates after the finally block releases the
                // lock.
                ExtensionOwner.shared.start()
            } finally {
                // the lock is released in any case
                lock.release(null)
            }
        }

        /**
         * Launches a job in scope that only stays suspended until it is cancelled, then waits for
         * the next channel event. The finally block cancels that job whether receive returns,
         * throws, or the caller is cancelled, so the job never outlives the wait.
         */
        suspend fun receiveGestureEvent(scope: CoroutineScope, channel: GestureChannel): GestureEvent {
            // the side job only lives while waiting for the next event
            val job = scope.launch {
                awaitCancellation()
            }
            try {
                return channel.receive() as GestureEvent
            } finally {
                job.cancel(null)
            }
        }

        /**
         * Handles events one at a time for as long as scope's context is active. receive suspends
         * between events, and cancellation surfaces as an exception from it. The finally block
         * clears handler.job on every exit, whether the loop ends normally or throws.
         */
        suspend fun processGestures(scope: CoroutineScope, handler: GestureHandler) {
            try {
                while (scope.coroutineContext.isActive) {
                    val event = handler.events.receive() as GestureEvent
                    // Both thresholds are converted to pixels again for each event, so a change in
                    // density applies from the next event on.
                    val startThreshold = handler.density.toPx(GestureThresholds.start)
                    val endThreshold = handler.density.toPx(GestureThresholds.end)
                    GestureHandler.handleEvent(handler, handler.scrollState, event, startThreshold, endThreshold)
                }
            } finally {
                handler.job = null
            }
        }

        suspend fun dispatchUserInput(actionRunner: ActionRunner, function: suspend (Any?) -> Unit) {
            actionRunner.execute(BuilderEvent.UserInput, function)
        }

        /**
         * Shows progress while fetching the order that matches the current reward's promotion
         * code. If there is no reward, progress is turned off again right away. Example: an
         * ApiError carrying UnknownError leaves the order unchanged, skips dismiss, and only turns
         * progress off.
         */
        suspend fun loadRewardOrder(orderFlow: OrderRequest) {
            val pw = orderFlow
            pw.progress.update(pw.progress.value.copy(progress = true))
            val reward = pw.rewards.value as Reward?
            if (reward == null) {
                pw.progress.update(pw.progress.value.copy(progress = false))
                return
            }
            val oec = pw.service.fetch(reward.promotionCode)

            // The success check and the error check are separate. A result that is neither only
            // reaches the final progress reset.
            if (oec is ApiSuccess<*>) {
                pw.progress.update(pw.progress.value.copy(order = oec.data as Order))
            }
            if (oec is ApiError && oec.error !is UnknownError) {
                pw.dismiss(false)
            }
            pw.progress.update(pw.progress.value.copy(progress = false))
        }

        suspend fun collectRewardsState(mx: RewardsViewModel4) = RewardsStateLoader.collectRewardsState(mx)

        suspend fun watchUnreadCount(mx: RewardsViewModel4) = RewardsStateLoader.watchUnreadCount(mx)

        /**
         * Sends the update only if the producer is still alive after one second, because
         * cancellation during the delay throws before the log line. trySend does not suspend, so
         * if the channel is closed or full the update is dropped.
         */
        suspend fun sendDelayedCheck(ipb: ProducerScope<Any>) {

            delay(1000L)
            WorkLogger.get().debug(
                NetworkConstraints.TAG,
                "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms",
            )
            ipb.trySend(ConstraintsUpdate(7))

        }

        /**
         * load runs in c's own scope. Cancelling the caller stops the waiting but not the load
         * itself, and any failure in load is rethrown by await.
         */
        suspend fun restoreFavorites(c: CollectionUtils2, value: String): Any? {
            return c.scope.async { c.load(value) }.await()
        }

        suspend fun loadNutritionItems(c: Flow<Any?>, fragment: NutritionFragment) {
            // collectLatest cancels the handling of the previous value when a new one arrives, so
            // only the newest value's work runs to completion.
            c.collectLatest(SuspendTask(null, fragment, 18))
        }

        suspend fun loadOrderDetailsItems(c: Flow<Any?>, fragment: OrderDetailsFragment) {
            c.collectLatest(SuspendTask(null, fragment, 20))
        }

        suspend fun handleOrderPayment(qna: OrderHistoryViewModel, c: ApiResult<*>) {
            // readyInMinutes is published even when it is null.
            val integer = FulfilmentUtils.readyInMinutes(ResponseUtils.unwrap(c) as Fulfilment?)
            qna.stateHolder.set(OrderHistoryAction(0, integer))
            // Payment data is fetched only when there is no ready time. Errors from that fetch are
            // ignored.
            if (integer != null) {
                return
            }
            val result = qna.paymentRepository.fetch(Unit)
            if (result is ApiSuccess<*>) {
                qna.stateHolder.set(OrderHistoryDataAction(result.data as OrderHistoryData, 0))
            }
        }

        /**
         * Publishes a status before the fetch, a second one on success and a third on a known
         * error. An UnknownError publishes nothing further.
         */
        suspend fun handleCardType(qna: OrderHistoryViewModel, s: String) {
            qna.stateHolder.set(OrderHistoryStatusAction(23))
            val result = qna.menuSource.fetch(s)
            if (result is ApiSuccess<*>) {
                qna.stateHolder.set(OrderHistoryStatusAction(24))
                // The refresh is launched in viewModelScope, so this method does not wait for it,
                // and the refresh is not cancelled when this call ends.
                qna.viewModelScope.launch { qna.refreshOrders() }
                if (qna.cardType == OrderHistoryCardType.FAVORITE) {
                    qna.navigator().popBackStack()
                }
            }
            if (result is ApiError && result.error !is UnknownError) {
                qna.dismiss(false)
                qna.stateHolder.set(OrderHistoryStatusAction(25))
            }
        }

        suspend fun handleToggleResult(e1: OrderHistoryTabViewModel, c: ApiResult<*>) {
            if (c is ApiSuccess<*>) {
                val booleanValue = c.data as Boolean
                e1.stateHolder.set(ToggleAction(booleanValue, 4))
                // coroutineScope makes this method return only after refresh and any children it
                // starts have finished.
                coroutineScope {
                    e1.refresh(booleanValue)
                }
            }
        }

        suspend fun loadOrderHistoryItems(c: OrderHistoryTabViewModel, s: String) {
            c.stateHolder.set(OrderHistoryPageAction(13))
            val result = c.menuSource.fetch(s)
            if (result is ApiError && result.error !is UnknownError) {
                c.dismiss(false)
                c.stateHolder.set(OrderHistoryPageAction(14))
            }
            // This page action is set on every normal return. After a known error it follows the
            // error action.
            c.stateHolder.set(OrderHistoryPageAction(15))
        }

        suspend fun loadAssetItems(asa: ArrivalViewModel) {
            val loading = asa.uiStateHolder
            loading.update(loading.value.withLoading(true))
            val result = asa.loadOrderUseCase.fetch(Unit)
            if (result is ApiSuccess<*>) {
                loading.update(loading.value.copy(pendingError = null))
                // Runs after pendingError has been cleared. Example: isError true and isReady true
                // takes the else branch, so navigation goes through the tab helper with
                // UserType.NEW.
                if (loading.value.isError && !loading.value.isReady) {
                    asa.navigator().navigate(ComposerUtils.buildHome())
                } else {
                    TabNavigation.navigateByRewardsAndUserType(asa, asa.userTypeSource, UserType.NEW)
                }
                // The result of this finishing fetch is not checked.
                asa.finishUseCase.fetch(Unit)
            }

            if (result is ApiError && result.error !is UnknownError) {
                asa.dismiss(false)
            }
            loading.update(loading.value.withLoading(false))
        }
        suspend fun loadListItems(fy: Flow<Any?>, fragment: OurCommitmentFragment) {
            fy.collectLatest(SuspendTask(null, fragment, 22))
        }

        /**
         * The content is submitted whatever the fetch result was, with an unwrapped string that
         * may be null and a callback bound to c.
         */
        suspend fun loadContentItems(c: ListAdapter) {
            val result = c.loadUseCase.fetch(Unit)
            val s = ResponseUtils.unwrap(result) as String?
            c.adapter.submit(
                ContentBuilder.wrap(s, ContentCallback(c))
            ) }

        /**
         * Emits true only when a refresher exists and its refresh returns LAUNCH_INITIAL_REFRESH.
         * A null refresher emits false without calling anything.
         */
        suspend fun loadDeliveryUpdates(c: FlowCollector<Boolean>, f9c: CartRefresher?) {
            val status = f9c?.refresh()
            val flag = status == WorkStatus.LAUNCH_INITIAL_REFRESH
            c.emit(flag)
        }

        suspend fun collectBoundedFlow(ewa: Paginator, kwd: FocusChangedListener) {
            val flow = FlowOps.asFlow(ewa.events)
            // Forwards each value in order and returns only when the flow completes.
            flow.collect { kwd.onChanged(it) }
        }

        suspend fun collectIndexedItems(ewa: Paginator, cq1: EventQueue) {
            // The next update is not collected until handle returns.
            ewa.updates.collect { og1 -> cq1.handle(og1) }
        }

        suspend fun loadMenuOrder(m1b: ParticipantOrderClosureViewModel, sq4: DisplayMeal) {
            val m6d1 = m1b.uiState
            m6d1.update(m6d1.value.withLoading(true))
            val result = m1b.orderRepository.fetch(sq4.mealId)
            // Loading is turned off before the error is handled or navigation happens.
            m6d1.update(m6d1.value.withLoading(false))
            if (result is ApiError && result.error !is UnknownError) {
                m1b.dismiss(false)
            }

            if (result is ApiSuccess<*>) {
                val item = result.data as TopLevelMenuItem
                val rz = m1b.navigator()
                rz.navigate(
                    ComposerUtils.build(item,
                        PreSelectionUtils.forMeal(m6d1.value.preSelected, sq4.mealId).toTypedArray(), sq4.mealId,
                        sq4.preconfiguredMealName))
            }
        }

        suspend fun submitOrderFlow(m1b: ParticipantOrderClosureViewModel) {
            val m6d1 = m1b.uiState
            m6d1.update(m6d1.value.withLoading(true))

            val result = m1b.submitOrderUseCase.fetch(Unit)
            // Closes the order only when the status is exactly "SUBMITTED". A success with any
            // other status, or with null data, only turns loading off.
            if (result is ApiSuccess<*> && (result.data as Order?)?.orderStatus == "SUBMITTED") {
                m1b.onOrderClosed()
            }

            if (result is ApiError && result.error !is UnknownError) {
                // errors with a known reason get their own handling, the rest show the default error
                val reason = (result.error as? ReasonedError)?.reason
                when (reason) {
                    ErrorReason.ORDER_ALREADY_SUBMITTED -> m1b.onOrderAlreadySubmitted()
                    ErrorReason.ORDER_CANCELLED -> m1b.orderCancelledEvent.post(Unit)
                    else -> m1b.dismiss(false)
                }
            }
            m6d1.update(m6d1.value.withLoading(false))
        }

        suspend fun invokeBlock(block: suspend (RequestArgs) -> Any?, args: RequestArgs): Any? {
            return block(args)
        }

        suspend fun runBackgroundTasks(scope: CoroutineScope, x6b: OrderStatusViewModel) {
            val list = listOf(
                scope.async { x6b.loadOrderStatus() },
                scope.async { x6b.loadRestaurant() },
                scope.async { loadFirstOrder(x6b) },
            )
            // awaitAll rethrows the first failure, so clear runs only after all three loads have
            // completed without throwing.
            list.awaitAll()
            OrderStatusViewModel.clear(x6b)
        }

        suspend fun loadSettings(g8b: PermissionManager, r7b: PermissionRequest2) {
            g8b.queryStatus(r7b)
        }

        suspend fun loadSearchItems(ocb: ScanViewModel, gjc: RestaurantItem) {
            val m6d1 = ocb.stateFlow
            m6d1.update(m6d1.value.copy(loading = true))
            // The item's x is boxed before the fetch. A successful result is not used here, only
            // the loading flag and the known-error dismissal.
            val i = Integer(gjc.item.x)
            val result = ocb.repository.fetch(i)
            if (result is ApiError && result.error !is UnknownError) {
                ocb.dismiss(false)
            }
            m6d1.update(m6d1.value.copy(loading = false))
        }

}
