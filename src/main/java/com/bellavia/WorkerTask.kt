/*
 * Carries up to three untyped objects and a boolean, and on run casts them back to the types its
 * kind expects and performs one background job. Two dedicated constructors fix kind to 1 or 3, so
 * kinds 0 and 2 come only from the general constructor. Because the fields are typed Any?, objects
 * that do not match the kind fail with a ClassCastException only once run executes. Kind 0 queries
 * its requests in sequence, then reports all results together.
 */
package com.bellavia

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.metrics.LogSessionId
import android.util.Log
import com.fullstory.FS
import com.radiusnetworks.flybuy.sdk.data.order.OrdersDataStore
import java.io.File

// Runnable whose work is selected by kind:
//   kind=0: runs event history requests against the event history database
//   kind=1: registers media metrics and passes on its log session id
//   kind=2: persists a non-fatal event
//   other: delegates to OrdersDataStore
class WorkerTask : Runnable {
    /**
     * Kinds other than 0, 1 and 2 all reach the orders branch, as does the 3 set by the order
     * constructor.
     */
    val kind: Int
    /**
     * Read per kind: order enforcement for 0, metrics listener registration for 1, a pass-through
     * to persistNonFatal for 2 and to OrdersDataStore.a otherwise.
     */
    val flag: Boolean
    val payload: Any?
    val extra: Any?
    val target: Any?

    constructor(kind: Int, payload: Any?, extra: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.extra = extra
        this.target = target
        this.flag = flag
    }

    /**
     * The flag decides whether run adds the created metrics object as an analytics listener; once
     * that object exists, the session id is set either way.
     */
    constructor(
        protoDisplayManagerShim: Context,
        registerMetrics: Boolean,
        drm: AudioSessionHost,
        mediaMetricsServices: DrmEventListener,
    ) {
        kind = 1
        payload = protoDisplayManagerShim
        flag = registerMetrics
        extra = drm
        target = mediaMetricsServices
    }

    constructor(
        orders: List<*>,
        secondary: List<*>,
        moveItems: Boolean,
        filteredOrders: OrdersDataStore,
    ) {
        kind = 3
        payload = orders
        extra = secondary
        flag = moveItems
        target = filteredOrders
    }

    override fun run() {
        when (kind) {
            0 -> {
                val collectors = payload as Array<PlaybackEventCollector>
                val eventHistory = extra as EventHistory
                val getEventHistory = target as Applier2
                val enforceOrder = flag
                // One result per request, in request order, with failures included as count -1.
                val results = ArrayList<EventHistoryResult>()
                // Null for the first request and after any result with no oldest timestamp, which
                // lets the next request use its own start.
                var previousRequestEndTime: Long? = null
                var index = 0
                var hasError = false
                for (request in collectors) {
                    index++
                    val mask = request.mask
                    // Requests without a mask query hash 0.
                    val eventHash = if (mask != null) EventMaskHasher.hash(mask, null) else 0L
                    // With enforced order a request never starts before the previous result's oldest event
                    val fromDate = if (enforceOrder) {
                        // Worked example: previous oldest 500 and request start 300 gives 500,
                        // while request start 800 keeps 800.
                        previousRequestEndTime?.coerceAtLeast(request.fromTimestamp) ?: request.fromTimestamp
                    } else {
                        request.fromTimestamp
                    }
                    val database = eventHistory.database
                    // A toTimestamp of 0 means up to the current time.
                    val toDate = if (request.toTimestamp == 0L) System.currentTimeMillis() else request.toTimestamp
                    // The lock keeps open, query and close for one request from interleaving with
                    // other code that locks the same object.
                    val result = synchronized(database.lock) {
                        try {
                            // The handle is reopened for every request and closed in finally, even
                            // when the query throws.
                            database.db = DatabaseOpener.open((database.file as File).path, DatabaseOpenMode.READ_WRITE)
                            val args = arrayOf(eventHash.toString(), fromDate.toString(), toDate.toString())
                            val cursor: Cursor? = (database.db as SQLiteDatabase?)?.rawQuery(
                                "SELECT COUNT(*) as count, min(timestamp) as oldest, max(timestamp) as newest FROM Events WHERE eventHash = ? AND timestamp >= ? AND timestamp <= ?",
                                args,
                            )
                            // Count -1 marks failure, produced for a null cursor and for any
                            // exception.
                            if (cursor == null) {
                                EventHistoryResult(-1, null, null)
                            } else {
                                cursor.use {
                                    it.moveToFirst()
                                    val count = it.getInt(0)
                                    // With no matching rows the min and max columns would be null,
                                    // so no timestamps are reported.
                                    if (count == 0) {
                                        EventHistoryResult(0, null, null)
                                    } else {
                                        EventHistoryResult(count, it.getLong(1), it.getLong(2))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            CoreLog.warn(
                                "MobileCore",
                                "AndroidEventHistoryDatabase",
                                "Failed to execute query (%s)",
                                e.localizedMessage ?: e.message,
                            )
                            EventHistoryResult(-1, null, null)
                        } finally {
                            database.closeDatabase()
                        }
                    }
                    val reportedToDate = if (request.toTimestamp == 0L) System.currentTimeMillis() else request.toTimestamp
                    CoreLog.debug(
                        "MobileCore",
                        "AndroidEventHistory",
                        "EventHistoryRequest[%d] - (%d of %d) for hash(%d) from %d to %d with enforceOrder (%s) returned %d events",
                        collectors.hashCode(),
                        index,
                        collectors.size,
                        eventHash,
                        fromDate,
                        reportedToDate,
                        if (enforceOrder) "true" else "false",
                        result.count,
                    )
                    // Errors and start chaining are tracked only with enforced order; otherwise
                    // hasError stays false even after a failed query.
                    if (enforceOrder) {
                        if (result.count == -1) hasError = true
                        previousRequestEndTime = result.oldestTimestamp
                    }
                    results.add(result)
                }
                EventHistory.dispatchEvent(getEventHistory, results.toTypedArray(), hasError)
            }
            1 -> {
                val protoDisplayManagerShim = payload as Context
                val drm = extra as AudioSessionHost
                val mediaMetricsServices = target as DrmEventListener
                // A null result skips registration and leaves the listener's session id unset.
                val mediaMetricsServices2 = MediaMetrics.create(protoDisplayManagerShim)
                if (mediaMetricsServices2 == null) {
                    MediaLog.warn(
                        "ExoPlayerImpl",
                        "MediaMetricsService unavailable.",
                    )
                } else {
                    if (flag) drm.analyticsCollector.listeners.add(mediaMetricsServices2)
                    val logSessionId: LogSessionId = mediaMetricsServices2.getLogSessionId()
                    // Serializes the update with other code synchronized on that listener.
                    synchronized(mediaMetricsServices) {
                        mediaMetricsServices.sessionState.setLogSessionId(logSessionId)
                    }
                }
            }
            2 -> {
                val logPersistedEventToNonFatalEvent = payload as Range
                val firebasePersistence = extra as NonFatalEvent
                val eventMetadata = target as EventMetadata
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    FS.log_d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null)
                }
                val persistence = logPersistedEventToNonFatalEvent.persistence as CrashPersistence
                persistence.persistNonFatal(firebasePersistence, eventMetadata.info, flag)
            }
            else -> {
                val orders = payload as List<*>
                val secondary = extra as List<*>
                val ordersList = target as OrdersDataStore
                // Arguments follow the constructor's order: payload, extra, flag, target.
                OrdersDataStore.a(orders, secondary, flag, ordersList)
            }
        }
    }
}
