/*
 * Runs one of several unrelated jobs, chosen by the integer type passed in with the target object;
 * each branch casts the target to the class it needs. The jobs include handing a callback to its
 * handler, flushing stored session files, syncing time from a list of hosts, shutting down an
 * executor, and running observer tasks. Others reset stored split data, rebuild a toolbar menu,
 * drain a task scheduler or an audio queue, and release queued references. Any type without its
 * own branch falls through to the last one. If the target is not the class a type expects, run()
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.os.SystemClock
import com.bugsnag.android.DeliveryStatus
import com.bugsnag.android.SessionFilenameInfo
import androidx.appcompat.view.menu.MenuBuilder as PanelMenu
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import io.split.android.client.storage.db.GeneralInfoEntity
import io.split.android.client.storage.db.SplitRoomDatabase
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3

class TaskRunner(
    val target: Any?,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Hands the callback to its own handler, so the handler receives the object that
                // holds it.
                val callback = this.target as ScheduledCallback
                callback.handler.handle(callback)
            }
            1 -> {
                val task = this.target as PostExecuteTask
                task.callback.call("onPostExecuteInner")
            }
            2 -> {
                val tracker = this.target as SessionDeliveryTracker
                val store = tracker.sessionStore
                // Each stored file is handled on its own; the delivery result for one file does
                // not stop the loop.
                for (file in store.findStoredFiles() as ArrayList<File>) {
                    val logger = tracker.logger
                    logger.debug("SessionTracker#flushStoredSession() - attempting delivery")
                    val client = tracker.client
                    val notifier = client.notifier
                    val apiKey = tracker.config.apiKey
                    val payload = SessionPayload(file, notifier, logger, apiKey)
                    // A payload missing app or device data gets a new app snapshot and device data
                    // from the client's collectors before it is sent.
                    if (payload.needsEnrichment()) {
                        val collector = client.appDataCollector
                        val config = collector.config
                        val binaryArch = collector.binaryArch
                        val packageName = collector.packageName
                        val releaseStage = collector.releaseStage
                        val versionName = collector.versionName
                        val buildUuid = config.buildUuid
                        val appType = config.appType
                        val versionCode = config.versionCode
                        payload.app = AppSnapshot(binaryArch, packageName, releaseStage, versionName, null, buildUuid, appType, versionCode)
                        payload.device = client.deviceDataCollector.generate()
                    }
                    when (tracker.deliver(payload)) {
                        DeliveryStatus.DELIVERED -> {
                            store.deleteStoredFiles(Collections.singletonList(file))
                            logger.debug("Sent 1 new session to Bugsnag")
                        }
                        DeliveryStatus.UNDELIVERED -> {
                            val cal = Calendar.getInstance()
                            // Field 5 is Calendar.DATE, so the cutoff is 60 days before now. A
                            // session stamped 61 days ago is deleted; one from 59 days ago is
                            // kept.
                            cal.add(5, -60)
                            if (SessionFilenameInfo.findTimestampInFilename(file) < cal.timeInMillis) {
                                logger.warn("Discarding historical session (from {" + Date(SessionFilenameInfo.findTimestampInFilename(file)) + "}) after failed delivery")
                                store.deleteStoredFiles(Collections.singletonList(file))
                            } else {
                                // Keeps the file for a later attempt, as the log line states.
                                store.cancelQueuedFiles(Collections.singletonList(file))
                                logger.warn("Leaving session payload for future delivery")
                            }
                        }
                        DeliveryStatus.FAILURE -> {
                            // A FAILURE result means the payload is unusable, so it is removed
                            // rather than retried.
                            logger.warn("Deleting invalid session tracking payload")
                            store.deleteStoredFiles(Collections.singletonList(file))
                        }
                        else -> {}
                    }
                }
            }
            3 -> {
                val manager = this.target as TimeSyncManager
                // Called before the host list is read.
                manager.ensureReady()
                // Hosts are tried in list order; if every one fails, the loop ends with the state
                // IDLE, set by the last failure.
                for (host in manager.hosts as List<String>) {
                    val maxLatencyMs = manager.maxLatencyMs
                    val diagnostics = manager.diagnostics
                    val lastSyncTime = manager.lastSyncTime
                    val syncState = manager.syncState
                    val syncing = SyncState.SYNCING
                    // getAndSet both claims the sync and checks it: if another run already set
                    // SYNCING, this host is skipped and the state stays SYNCING.
                    if (syncState.getAndSet(syncing) != syncing) {
                        val startedAt = SystemClock.elapsedRealtime()
                        try {
                            val response = manager.ntpClient.requestTime(host, manager.timeoutMs)
                            // Rejects a computed time below zero. For example, now 5000,
                            // responseElapsed 4000, deviceTime 1000 and offset -3000 give 1000 +
                            // (-2000) = -1000, so an exception is thrown.
                            if (SystemClock.elapsedRealtime() - response.responseElapsed + (response.deviceTime + response.offset) < 0L) {
                                throw AppException("Invalid time " + (SystemClock.elapsedRealtime() - response.responseElapsed + (response.deviceTime + response.offset)) + " received from " + host)
                            }
                            val latency = SystemClock.elapsedRealtime() - startedAt
                            // Latency is measured from just before the request was sent.
                            if (latency > maxLatencyMs) {
                                throw AppException("Ignoring response from " + host + " because the network latency (" + latency + " ms) is longer than the required value (" + maxLatencyMs + " ms")
                            }
                            manager.responseCache.store(response)
                        } catch (e: Throwable) {
                            try {
                                diagnostics.logger.log(LogLevel3.ERROR, LogTarget.MAINTAINER, LogMessageSupplier(host, 24), e)
                            } finally {
                                syncState.set(SyncState.IDLE)
                                lastSyncTime.set(SystemClock.elapsedRealtime())
                            }
                            continue
                        }
                        // the first host that answers in time ends the sync
                        syncState.set(SyncState.IDLE)
                        lastSyncTime.set(SystemClock.elapsedRealtime())
                        return
                    }
                }
            }
            4 -> {
                try {
                    (this.target as MainThreadTask).execute()
                } catch (e: Exception) {
                    // Exceptions are logged, not rethrown, so run() returns normally.
                    HashUtils.logError(e, StringBuilder("Error executing task on main thread: "))
                }
            }
            5 -> {
                val executor: ExecutorService = this.target as ScheduledExecutorService
                // shutdown refuses new tasks. The executor then gets 5 seconds to finish before
                // shutdownNow interrupts whatever is still running.
                executor.shutdown()
                try {
                    if (!executor.awaitTermination(5L, TimeUnit.SECONDS)) {
                        executor.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    executor.shutdownNow()
                    // Restores the interrupt flag so code further up still sees the interruption.
                    Thread.currentThread().interrupt()
                }
            }
            6 -> {
                try {
                    // A throw from any task ends the whole loop, so later entries in the list do
                    // not run; the error is then logged.
                    val observerTasks = this.target as List<ObserverRef>
                    for (ref in observerTasks) {
                        val task = ref.owner
                        val result = task.execute()
                        // The result is delivered only when the listener reference still yields a
                        // handler.
                        val handler = ref.listenerRef.get() as ErrorHandler?
                        handler?.onResult(result)
                    }
                } catch (e: Exception) {
                    HashUtils.logError(e, StringBuilder("An error has occurred while running task on executor: "))
                }
            }
            7 -> {
                // Overwrites three general-info entries, with the change number set to -1, then
                // invalidates the split query store and deletes every split.
                val seonConfig = this.target as SeonConfig
                (seonConfig.database as SplitRoomDatabase).generalInfoDao().update(GeneralInfoEntity("splitChangesChangeNumber", -1L))
                (seonConfig.database as SplitRoomDatabase).generalInfoDao().update(GeneralInfoEntity("flagSetsMap", ""))
                (seonConfig.database as SplitRoomDatabase).generalInfoDao().update(GeneralInfoEntity("trafficTypesMap", ""))
                (seonConfig.database as SplitRoomDatabase).getSplitQueryDao().invalidate()
                (seonConfig.database as SplitRoomDatabase).splitDao().deleteAll()
            }
            8 -> {
                val staggeredGridLayoutManager = this.target as StaggeredGridLayoutManager
                staggeredGridLayoutManager.L0()
            }
            9 -> {
                while (true) {
                    // Loops until awaitTaskToRun returns null, taking each task while holding the
                    // scheduler's lock.
                    val scheduler = this.target as TaskScheduler
                    val task = synchronized(scheduler) {
                        scheduler.awaitTaskToRun()
                    } ?: return
                    val queue = task.queue!!
                    val runner = this.target as TaskScheduler
                    // Timing is recorded only when FINE logging is on; otherwise startNs is -1 and
                    // is never read.
                    val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
                    val startNs: Long
                    if (loggable) {
                        startNs = System.nanoTime()
                        TaskLogger.log(task, queue, "starting")
                    } else {
                        startNs = -1L
                    }
                    try {
                        try {
                            TaskScheduler.runTask(runner, task)
                        } catch (e: Throwable) {
                            // hand this runnable back to the executor so the remaining tasks keep running
                            (runner.backend.executor as ThreadPoolExecutor).execute(this)
                            // The rethrow ends this thread's loop, while the resubmitted runner
                            // keeps taking tasks.
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            // Logs how long the failed run took, then passes the error on.
                            TaskLogger.log(task, queue, "failed a run in " + TaskLogger.formatDuration(System.nanoTime() - startNs))
                        }
                        throw e
                    }
                    if (loggable) {
                        TaskLogger.log(task, queue, "finished run in " + TaskLogger.formatDuration(System.nanoTime() - startNs))
                    }
                }
            }
            10 -> {
                val toolbar = this.target as Toolbar
                toolbar.showOverflowMenu()
            }
            11 -> {
                val host = this.target as ToolbarMenuHost
                val callback = host.windowCallback
                val menu = host.obtainMenu()
                val panelMenu = menu as? PanelMenu
                // Stops item-change dispatch while the menu is rebuilt, so listeners are not told
                // about each step.
                panelMenu?.stopDispatchingItemsChanged()
                try {
                    menu.clear()
                    // onPreparePanel runs only if onCreatePanelMenu returned true. If either
                    // returns false, the menu is cleared again so no partial items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear()
                    }
                } finally {
                    // In finally, so dispatch resumes even if a callback throws.
                    panelMenu?.startDispatchingItemsChanged()
                }
            }
            12 -> {
                try {
                    // Processes items with no end condition; the only way out is
                    // InterruptedException, after which the interrupt flag is restored.
                    while (true) {
                        (target as BaseAudioConfig).processNext()
                    }
                } catch (ex: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
            }
            13 -> {
                synchronized(this) {
                    (this.target as AttachAwareHost).isPending = false
                }
                while (true) {
                    // Drains every reference now in the queue; only TrackedReference entries are
                    // released.
                    val reference = AttachAwareHost.referenceQueue.poll() ?: break
                    if (reference is TrackedReference) {
                        reference.release()
                    }
                }
                val host = this.target as AttachAwareHost
                if (!host.view.isAttachedToWindow) {
                    val view = host.view
                    val listener = AttachAwareHost.attachListener
                    // Removing before adding keeps the listener registered only once on a detached
                    // view; an attached view is refreshed right away instead.
                    view.removeOnAttachStateChangeListener(listener)
                    host.view.addOnAttachStateChangeListener(listener)
                } else {
                    host.refresh()
                }
            }
            else -> {
                // Any type not matched above, including negative values, ends up here.
                val updater = this.target as DeferredUpdater
                updater.update(0)
            }
        }
    }

    /**
     * Convenience constructor for type 6, where the list holds ObserverRef entries.
     */
    constructor(list: List<*>) :
        this(list, 6)
}
