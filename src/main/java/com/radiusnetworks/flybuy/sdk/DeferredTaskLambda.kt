package com.radiusnetworks.flybuy.sdk

import com.bellavia.ConfigSyncTask
import com.bellavia.RefValueTask
import com.bellavia.WorkerRetryResult
import com.bellavia.WorkerSuccessResult
import com.radiusnetworks.flybuy.sdk.notify.operation.AnalyticsOperation
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Event
import com.radiusnetworks.flybuy.sdk.sync.SyncWorker
import com.radiusnetworks.flybuy.sdk.util.needConfigSync
import java.time.Clock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Runs the task for [result] and [value] on the IO dispatcher and suspends until it has finished.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun joinRefValueTask(result: Ref.ObjectRef<*>, value: String) {
    // join suspends the caller until the task ends, but the task runs in its own scope, so
    // cancelling the caller does not cancel it.
    CoroutineScope(Dispatchers.IO).launch(
        block = RefValueTask(27, result, value, null) as suspend CoroutineScope.() -> Unit
    ).join()
}

/**
 * Stores [event] and then lets [operation] go on with its work.
 */
internal suspend fun storeEvent(operation: AnalyticsOperation, event: Event) {
    // The insert must finish first so that processEvents sees the new event.
    operation.eventsDataStore.insert(event)
    operation.processEvents()
}

/**
 * Syncs the config for [worker] when it is due and maps the outcome to a worker result.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.runConfigSync(worker: SyncWorker): Any {
    val clock: Clock = Clock.systemDefaultZone()
    // When no sync is due, the worker reports success without doing any work.
    if (!worker.applicationContext.needConfigSync(clock)) {
        return WorkerSuccessResult()
    }

    // The task sets this flag; true means the worker should be retried.
    val syncNeeded = Ref.BooleanRef()
    async(
        block = ConfigSyncTask(syncNeeded, worker, clock, null, 14) as suspend CoroutineScope.() -> Any?
    ).await()

    return if (syncNeeded.element) WorkerRetryResult() else WorkerSuccessResult()
}
