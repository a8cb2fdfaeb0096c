/*
 * Runs one of several coroutine bodies, each casting payload and receiver to the types it needs.
 * The bodies update a profile UI state from a successful result, toggle progress on an orders
 * list, show wallet load or retry state, load a cached data list with an empty fallback, delete
 * stored events one transaction at a time, and forward order events. invoke calls create to build
 * a fresh instance, then runs invokeSuspend directly. invokeSuspend runs whichever body is
 * selected to its end and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.content.Context
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment
import com.bellavia.ordering.ui.fragment.wallet.WalletFragment
import com.radiusnetworks.flybuy.sdk.data.order.OrderEventInfo
import com.radiusnetworks.flybuy.sdk.notify.data.events.d
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event
import com.radiusnetworks.flybuy.sdk.pickup.helper.g
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Dispatchers
import com.bellavia.ApiSuccess as Success

// Several coroutine bodies share this class; caseIndex selects which one runs.
class DispatchSuspendLambda(val caseIndex: Int, var payload: Any?, val receiver: Any?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * This constructor leaves payload null; create fills it in afterwards for cases 0 to 2.
     */
    constructor(completion: Continuation<Any?>?, receiver: Any?, caseIndex: Int) : this(caseIndex, null, receiver, completion)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result passed in is rethrown before any case runs.
        result.getOrThrow()
        when (caseIndex) {
            0 -> {
                val resource = payload as BaseResource
                // Resources other than a success are ignored and leave the UI state unchanged.
                if (resource is Success) {
                    val profile = resource.value as Profile
                    val uiState = (receiver as ProfileViewModel).uiState
                    val state = uiState.current() as ProfileUiState
                    // copy replaces only the profile and keeps every other field of the current
                    // state.
                    uiState.update(state.copy(profile = profile))
                }
            }
            1 -> (receiver as ViewAllOrdersFragment).setProgressVisible(payload as Boolean)
            2 -> {
                val loadStatus = payload as LoadStatus
                val fragment = receiver as WalletFragment
                // Progress shows only for LOADING, so ERROR_RETRY and any other status hide it.
                fragment.setProgressVisible(loadStatus == LoadStatus.LOADING)
                // ERROR_RETRY shows the retry control and hides loading; every other status,
                // LOADING included, sets loading visible.
                if (loadStatus == LoadStatus.ERROR_RETRY) {
                    // The non-null assertion throws if the fragment's binding is null when this
                    // runs.
                    val binding = fragment.binding!! as WalletFragmentBinding
                    binding.cachedImageCornerLeftIcon.showRetry()
                    val binding2 = fragment.binding!! as WalletFragmentBinding
                    binding2.cachedImageCornerLeftIcon.setLoadingVisible(false)
                } else {
                    val binding3 = fragment.binding!! as WalletFragmentBinding
                    binding3.cachedImageCornerLeftIcon.setLoadingVisible(true)
                }
            }
            3 -> {
                val streamSpec = payload as StreamSpec
                val context = receiver as Context
                // runCatching captures an exception from the load, the logger setup or the trace
                // call alike.
                val loadResult = runCatching {
                    streamSpec.domainDataCache = ActionFactory.load(context)
                    // The logger is created only when none exists yet, then reused for later runs.
                    if (TraceLogger.instance == null) {
                        val ioDispatcher = Dispatchers.IO
                        TraceLogger.instance = TraceLogger(TraceTarget.INSTANCE, TraceSettings(0))
                    }
                    TraceLogger.instance!!.trace(TraceType.INITIALISATION, "load_stored_token")
                    streamSpec.domainDataCache.size.toString()
                }
                // fall back to an empty cache when the stored data cannot be loaded
                if (loadResult.exceptionOrNull() != null) {
                    streamSpec.domainDataCache = CopyOnWriteArrayList()
                }
            }
            4 -> {
                val context = (payload as d).a
                val eventDao = NotifyDatabase.a.a(context).c()
                // Each event is deleted in its own transaction, so a failure partway leaves
                // earlier deletions committed.
                for (item in receiver as List<*>) {
                    val eventId = (item as Event).a
                    val database = eventDao.a
                    val deleteStatement = eventDao.d
                    // Room checks that this blocking delete is not running inside a suspending
                    // transaction.
                    database.assertNotSuspendingTransaction()
                    val statement = deleteStatement.acquire()
                    // SQLite bind indices start at 1, so the event id fills the statement's first
                    // placeholder.
                    statement.bindString(1, eventId)
                    try {
                        database.beginTransaction()
                        try {
                            statement.executeUpdateDelete()
                            // Marking success before endTransaction makes the delete commit; if
                            // executeUpdateDelete throws, endTransaction runs without it and rolls
                            // back.
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } finally {
                        // The statement is released for reuse even when the delete or the
                        // transaction throws.
                        deleteStatement.release(statement)
                    }
                }
            }
            else -> {
                // Every caseIndex outside 0 to 4 lands here; a null list forwards nothing,
                // otherwise events go out in list order.
                val orderEvents = payload as List<*>?
                if (orderEvents != null) {
                    val helper = receiver as g
                    for (info in orderEvents) {
                        helper.a.orders.event(info as OrderEventInfo)
                    }
                }
            }
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Cases 0 to 2 take the value passed to invoke as their payload, so invoke(true, c) on
        // case 1 yields a lambda that calls setProgressVisible(true).
        when (caseIndex) {
            0, 1, 2 -> {
                val lambda = DispatchSuspendLambda(continuation, receiver, caseIndex)
                lambda.payload = value
                return lambda as Continuation<Unit>
            }
        }
        // Other cases ignore the value and copy the payload this instance already holds.
        val lambda2 = DispatchSuspendLambda(caseIndex, payload, receiver, continuation)
        return lambda2 as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call gets its own instance, so repeated invocations do not share payload; the
        // success Unit result lets the getOrThrow check pass.
        return (create(p1, p2 as Continuation<*>) as DispatchSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
