/*
 * Runs one of five unrelated background jobs, picked by taskId, using four untyped slots whose
 * meaning depends on that id. Id 0 hands an event to a transport backend and reports the outcome
 * through a callback. Id 1 finishes an extension registration and unregisters a failed one. Id 2
 * attaches a frame-metrics listener to a window. Id 3 cancels a work spec in every scheduler and
 * schedules again. Any other id writes session user data, keys and rollouts. Each branch casts the
 * slots at run time, so a caller must pass exactly the types that branch expects or the cast
 * throws.
 */
package com.bellavia

import android.os.Handler
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase
import com.fullstory.FS
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.concurrent.atomic.AtomicMarkableReference
import org.json.JSONObject
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel

class BackgroundTaskRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val taskId: Int,
) : Runnable {

    override fun run() {
        // This is declared outside the when so the finally block can close it. It stays null if
        // the output stream was never created.
        var writer: BufferedWriter? = null
        when (taskId) {
            0 -> {
                val scheduler = first as TransportScheduler
                val target = second as TransportTarget
                val backendName = target.backendName
                val callback = third as ScheduleCallback
                val event = fourth as TransportEvent
                val logger = TransportScheduler.logger
                try {
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException instead of being thrown. A found backend gets the
                    // callback with null after storing succeeds.
                    val backend = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        val decorated = (backend as EventBackendImpl).decorate(event)
                        val guard = scheduler.guard
                        // The decorated event is stored inside the guard's critical section.
                        // Success is reported only after runCritical returns.
                        val task = CriticalSectionTask(scheduler, target, decorated, 5)
                        (guard as EventStoreGuard).runCritical(task)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            1 -> {
                val callback = first as Function1<*, *>?
                val hub = second as ExtensionHub
                val extensionClass = third as Class<*>
                val error = fourth as ExtensionHubError
                // The caller's callback, when present, is submitted to the hub with the original
                // error before the outcome is handled here.
                if (callback != null) {
                    val task = CallbackTask(19, callback, error)
                    hub.submit(task)
                }
                // This stays None unless the failed extension is missing from the registry.
                var resultError = ExtensionHubError.None
                if (error != resultError) {
                    CoreLog.warning("MobileCore", "EventHub", "Extension $extensionClass registration failed with error $error")
                    val name = extensionClass.name
                    // The failed extension's entry is removed, keyed by its class name. Null means
                    // it was never registered.
                    val extension = hub.registeredExtensions.remove(name) as RegisteredExtension?
                    if (extension != null) {
                        val dispatcher = extension.dispatcher
                        // A dispatcher that is already shut down is left untouched.
                        run shutdown@{
                            // State is tested and changed under stateLock, so when two shutdowns
                            // race only the first cancels the work and clears the queue. The
                            // second sees SHUTDOWN and returns early.
                            synchronized(dispatcher.stateLock) {
                                if (dispatcher.state == DispatcherState.SHUTDOWN) {
                                    return@shutdown
                                }
                                dispatcher.state = DispatcherState.SHUTDOWN
                                // The running work is cancelled with interruption, and the queue
                                // is emptied so pending items are dropped.
                                dispatcher.workFuture?.cancel(true)
                                dispatcher.workFuture = null
                                dispatcher.queue.clear()
                            }
                            // The teardown task is submitted before executor.shutdown(), because a
                            // shut-down executor rejects new tasks while still running the ones
                            // already submitted.
                            val teardownTask = dispatcher.teardownTask
                            if (teardownTask != null) {
                                dispatcher.executor.submit(teardownTask)
                            }
                            dispatcher.executor.shutdown()
                        }
                        // shareState runs after a removal here and after a successful registration
                        // below, but not when the failed extension was missing.
                        hub.shareState()
                        CoreLog.debug("MobileCore", "EventHub", "Extension $extensionClass unregistered successfully")
                    } else {
                        CoreLog.warning(
                            "MobileCore",
                            "EventHub",
                            "Extension $extensionClass unregistration failed as extension was not registered"
                        )
                        resultError = ExtensionHubError.ExtensionNotRegistered
                    }
                    // This posts None when the failed extension was removed, or
                    // ExtensionNotRegistered when it was not found.
                    hub.submit(HubTask(resultError, 3))
                } else {
                    CoreLog.debug("MobileCore", "EventHub", "Extension $extensionClass registered successfully")
                    hub.shareState()
                }
            }
            2 -> {
                val view = first as View
                val tracker = second as FrameMetricsTracker
                val window = third as Window
                val handler = fourth as Handler
                // Without hardware acceleration no listener is added and only a warning is logged.
                if (!view.isHardwareAccelerated) {
                    LoggerExtensions.log(
                        tracker.logger,
                        LogLevel.WARN,
                        LogTarget.MAINTAINER,
                        LogMessageProviders.notHardwareAccelerated,
                        null,
                        56
                    )
                } else {
                    val listener = tracker.frameListener
                    // A null listener means nothing is attached and nothing is logged.
                    if (listener != null) {
                        try {
                            window.addOnFrameMetricsAvailableListener(listener, handler)
                        } catch (e: IllegalStateException) {
                            LoggerExtensions.log(
                                tracker.logger,
                                LogLevel.ERROR,
                                LogTarget.MAINTAINER,
                                FrameListenerErrorMessage.instance,
                                e,
                                48
                            )
                        }
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val schedulers = first as List<TaskScheduler>
                val workId = second as WorkId
                val configuration = third as WorkConfiguration
                val database = fourth as WorkDatabase
                // Every scheduler cancels the work spec first, so schedule runs only after all
                // cancellations.
                for (scheduler in schedulers) {
                    scheduler.cancel(workId.workSpecId)
                }
                TaskSchedulers.schedule(configuration, database, schedulers)
            }
            else -> {
                val userData = first as SessionUserData
                val sessionId = second as String
                @Suppress("UNCHECKED_CAST")
                val keys = third as Map<String, String>
                val rollouts = fourth as List<*>
                val store = userData.metadataStore as MetadataFileStore
                val userIdReference = userData.userIdReference as AtomicMarkableReference<*>
                // The user-data file is written only when the reference holds a non-null user id.
                // Keys and rollouts below are handled independently of this.
                if (userIdReference.reference as String? != null) {
                    val userId = userIdReference.reference as String?
                    val file = store.fileStore.sessionFile(sessionId, "user-data")
                    try {
                        val json: JSONObject = UserDataJson()
                        json.put("userId", userId)
                        val content = json.toString()
                        // FileOutputStream truncates an existing session user-data file. The
                        // charset comes from the store.
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(file), MetadataFileStore.CHARSET))
                        writer.write(content)
                        writer.flush()
                    } catch (e: Exception) {
                        FS.log_w("FirebaseCrashlytics", "Error serializing user metadata.", e)
                    } finally {
                        IoUtils.closeOrLog(writer, "Failed to close user metadata file.")
                    }
                }
                // An empty key map or rollout list skips its store call entirely.
                if (!keys.isEmpty()) {
                    store.writeKeys(sessionId, keys, false)
                }
                if (!rollouts.isEmpty()) {
                    store.writeRollouts(sessionId, rollouts)
                }
            }
        }
    }
}
