/*
 * Runs one of several unrelated jobs as a Callable, picked by kind, and casts target and argument
 * to the types that branch expects. Kind 0 writes a config snapshot's JSON to a private file, 1
 * and 2 read monitoring feature contexts, 3 processes a file path, and 4 queues a messaging intent
 * and starts a service for it, returning a status code. Kind 5 loads a Lottie composition from
 * assets, 6 registers a socket listener and 7 renders a template. Any other kind applies a worker
 * outcome to stored work state and reports whether rescheduling was requested. Callers must pair
 * each kind with matching target and argument types, or the casts throw ClassCastException when
 * the task runs.
 */
package com.bellavia

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.util.Log
import androidx.work.impl.model.WorkSpec
import com.airbnb.lottie.LottieAnimationView
import com.fullstory.FS
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.concurrent.Callable
import java.util.concurrent.locks.ReadWriteLock
import liqp.Template
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel
import androidx.work.ListenableWorker.Result.Retry as RetryResult
import androidx.work.Logger as WorkLogger

/**
 * Holds the branch selector and two untyped inputs; nothing is checked until call() casts them, so
 * a mismatched pair fails only at run time.
 */
class BackgroundTask(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) :
    Callable<Any?> {
    /**
     * Returns null for kind 0, a map for 1, null or the provider's context for 2, the path for 3,
     * an Int status for 4, the load result for 5, true for 6, the rendered object for 7 and a
     * Boolean for every other kind.
     */
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val fileStorage = target as ConfigCache
                val logEntry = argument as ConfigSnapshot
                val storage = fileStorage.storage
                // Synchronizing on the storage object keeps this write from running alongside
                // other code that locks the same storage.
                synchronized(storage) {
                    // MODE_PRIVATE opens the file for overwrite, so each write replaces the
                    // earlier snapshot instead of appending to it.
                    val output = storage.context.openFileOutput(storage.fileName, Context.MODE_PRIVATE)
                    try {
                        // The JSON is stored as UTF-8 bytes, so whatever reads the file back must
                        // decode it with the same charset.
                        output.write(logEntry.json.toString().toByteArray(StandardCharsets.UTF_8))
                    } finally {
                        // Closing in finally releases the stream even when the write throws; the
                        // exception still propagates out of call().
                        output.close()
                    }
                }
                null
            }

            1 -> {
                val core = target as MonitoringCore
                val featureName = argument as String
                // Starts from the shared empty map, so an unknown feature name, a failed lock or a
                // null snapshot all give an empty context rather than null.
                var featureContext: Map<*, *> = EmptyMapHolder.map
                val feature = core.features.get(featureName) as MonitoringFeature?
                if (feature != null) {
                    // The feature context is read while holding the feature's read lock.
                    val lock = (feature.featureContextLock as ReadWriteLock).readLock()
                    val reader = FeatureContextReader(feature, 0)
                    var snapshot: Any? = null
                    // Whether the lock was taken is kept in a flag, so unlock is only called for a
                    // lock that this thread actually holds.
                    val locked = try {
                        lock.lock()
                        true
                    } catch (e: InterruptedException) {
                        // An interrupted lock attempt is logged to both the user and telemetry
                        // targets, and the branch keeps the empty default.
                        InternalLogging.log(
                            core.internalLogger,
                            LogLevel.ERROR,
                            ListFactory.of(arrayOf(LogTarget.USER, LogTarget.TELEMETRY)),
                            LockErrorMessage(lock, 2),
                            e,
                            48
                        )
                        false
                    }
                    if (locked) {
                        try {
                            // The reader runs only while the read lock is held, and finally
                            // releases the lock even if the reader throws.
                            snapshot = reader.invoke()
                        } finally {
                            lock.unlock()
                        }
                    }
                    // A null snapshot leaves the empty default in place.
                    val map = snapshot as Map<*, *>?
                    if (map != null) {
                        featureContext = map
                    }
                }
                featureContext
            }
            2 -> {
                val core = target as MonitoringCore
                val set = argument as Set<String>
                val provider = core.contextProvider
                // A no-op provider yields null instead of a context, so callers can tell a missing
                // provider apart from an empty context.
                if (provider is NoOpFeatureContextProvider) null else provider.getContext(set)
            }
            3 -> {
                val path = argument as String
                (target as FileProcessor).process(File(path))
                // Returns the input path so the caller learns which file was processed.
                path
            }
            4 -> {
                val context = target as Context
                val intent = argument as Intent
                val starter: MessagingServiceStarter = MessagingServiceStarter.getInstance()
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    com.fullstory.FS.log_d("FirebaseMessaging", "Starting service")
                }
                (starter.pendingIntents as ArrayDeque<Intent>).offer(intent)
                val intent2 = Intent("com.google.firebase.MESSAGING_EVENT")
                intent2.setPackage(context.packageName)
                // The resolved class name is cached on the starter while its lock is held. Lookup
                // therefore runs until one call succeeds, and failed lookups cache nothing and are
                // tried again on the next call.
                val className: String? = synchronized(starter) {
                    val cached = starter.serviceClassName as String?
                    if (cached != null) {
                        cached
                    } else {
                        val resolveService: ResolveInfo? = context.packageManager.resolveService(intent2, 0)
                        val serviceInfo: ServiceInfo? = resolveService?.serviceInfo
                        if (serviceInfo != null) {
                            val name = serviceInfo.name
                            if (context.packageName == serviceInfo.packageName && name != null) {
                                // A leading dot marks a name relative to the package, so the
                                // package is prepended: "com.example" plus ".PushService" becomes
                                // "com.example.PushService".
                                if (name.startsWith(".")) {
                                    starter.serviceClassName = context.packageName + serviceInfo.name
                                } else {
                                    starter.serviceClassName = serviceInfo.name
                                }
                                starter.serviceClassName as String?
                            } else {
                                // The resolved service belongs to another package or has no name,
                                // so intent2 is left without a class and matches by action and
                                // package only.
                                com.fullstory.FS.log_e(
                                    "FirebaseMessaging",
                                    "Error resolving target intent service, skipping classname enforcement. Resolved service was: ${serviceInfo.packageName}/${serviceInfo.name}"
                                )
                                null
                            }
                        } else {
                            com.fullstory.FS.log_e(
                                "FirebaseMessaging",
                                "Failed to resolve target intent service, skipping classname enforcement"
                            )
                            null
                        }
                    }
                }
                if (className != null) {
                    val isLoggable = Log.isLoggable("FirebaseMessaging", 3)
                    if (isLoggable) {
                        com.fullstory.FS.log_d(
                            "FirebaseMessaging",
                            "Restricting intent to a specific service: $className"
                        )
                    }
                    // Setting the class pins the start to the cached service instead of any
                    // service that matches the action.
                    intent2.setClassName(context.packageName, className)
                }
                // -1 means started; 404, 401 and 402 report why delivery failed.
                val statusCode = try {
                    // With the wake-lock permission the start goes through WakefulServiceLauncher;
                    // otherwise a plain startService is used and the possible delay is logged.
                    val localStartService: ComponentName? = if (starter.hasWakeLockPermission(context)) {
                        WakefulServiceLauncher.startWakefulService(context, intent2)
                    } else {
                        val started = context.startService(intent2)
                        com.fullstory.FS.log_d(
                            "FirebaseMessaging",
                            "Missing wake lock permission, service start may be delayed"
                        )
                        started
                    }
                    // A null component from either start path means no service matched intent2.
                    if (localStartService == null) {
                        com.fullstory.FS.log_e(
                            "FirebaseMessaging",
                            "Error while delivering the message: ServiceIntent not found."
                        )
                        404
                    } else {
                        -1
                    }
                } catch (th2: SecurityException) {
                    // Both exception types are caught and turned into codes, so call() does not
                    // throw for these start failures.
                    com.fullstory.FS.log_e(
                        "FirebaseMessaging",
                        "Error while delivering the message to the serviceIntent",
                        th2
                    )
                    401
                } catch (th: IllegalStateException) {
                    com.fullstory.FS.log_e(
                        "FirebaseMessaging",
                        "Failed to start service while in background: $th"
                    )
                    402
                }
                statusCode
            }

            5 -> {
                val animationView = target as LottieAnimationView
                val assetName = argument as String
                // With caching on, the key is the asset name with a prefix: "intro.json" gets the
                // key "asset_intro.json"; otherwise the key is null.
                if (animationView.cacheComposition) {
                    CompositionLoader.loadAssetSync(animationView.getContext(), assetName, "asset_$assetName")
                } else {
                    CompositionLoader.loadAssetSync(animationView.getContext(), assetName, null)
                }
            }
            6 -> {
                val manager = target as SocketSessionManager
                // The listener is registered with the manager's own listener and session
                // collections, and the branch then returns true whatever happened.
                val webSocketListener = argument as SocketListener
                (manager.dispatcher as DefaultSocketDispatcher).register(
                    webSocketListener,
                    manager.listeners,
                    manager.sessions
                )
                true
            }
            7 -> {
                val template = target as Template
                val map = argument as Map<String, Any?>
                // The rendered object is returned as is.
                template.renderToObjectUnguarded(map)
            }
            else -> {
                val outcome = target as WorkerOutcome
                val runner = argument as WorkerRunner
                val workSpec: WorkSpec = runner.workSpec
                val workSpecId = runner.workSpecId
                val workSpecDao = runner.stateStore
                // Stays false unless a branch below asks the runner to reschedule, and it is the
                // Boolean this branch returns.
                var needsReschedule = false
                if (outcome is FinishedOutcome) {
                    val result = outcome.result
                    val state = workSpecDao.getState(workSpecId)
                    val progressStore = runner.database.progressStore()
                    // The progress statement runs before the state is checked, so it runs even
                    // when the state is missing or not RUNNING.
                    DatabaseRunner.perform(progressStore.database, false, true, WorkIdStatement(workSpecId, 20))
                    if (state != null) {
                        // The result is applied only while the work is RUNNING. A finished state
                        // changes nothing, and any other unfinished state is rescheduled.
                        if (state == WorkState.RUNNING) {
                            val description = runner.description
                            if (result is SuccessResult) {
                                WorkLogger.get().info(
                                    WorkerRunnerLog.TAG,
                                    "Worker result SUCCESS for $description"
                                )
                                // Periodic work is reset for its next run instead of being marked
                                // SUCCEEDED, so its dependents are not unblocked here.
                                if (workSpec.isPeriodic) {
                                    runner.resetPeriodic()
                                } else {
                                    workSpecDao.setState(WorkState.SUCCEEDED, workSpecId)
                                    val outputData = result.outputData
                                    // The output data is stored only after the state is set to
                                    // SUCCEEDED.
                                    DatabaseRunner.perform(
                                        workSpecDao.database,
                                        false,
                                        true,
                                        WorkOutputStatement(23, outputData, workSpecId)
                                    )
                                    // One timestamp is shared by every dependent that is enqueued
                                    // in this pass.
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val dependencyStore = runner.dependencyStore
                                    // Dependents whose prerequisites are all done become enqueued.
                                    for (next in dependencyStore.getDependents(workSpecId) as List<String>) {
                                        // A dependent moves only if it is BLOCKED and the
                                        // dependency query returns true; dependents in any other
                                        // state are skipped.
                                        if (workSpecDao.getState(next) == WorkState.BLOCKED &&
                                            DatabaseRunner.perform(
                                                dependencyStore.database,
                                                true,
                                                false,
                                                DependencyStatement(next, 20)
                                            ) as Boolean
                                        ) {
                                            WorkLogger.get().info(
                                                WorkerRunnerLog.TAG,
                                                "Setting status to enqueued for $next"
                                            )
                                            workSpecDao.setState(WorkState.ENQUEUED, next)
                                            workSpecDao.setLastEnqueueTime(currentTimeMillis, next)
                                        }
                                    }
                                }
                            } else if (result !is RetryResult) {
                                // Any result that is neither success nor retry is treated as
                                // failure.
                                WorkLogger.get().info(
                                    WorkerRunnerLog.TAG,
                                    "Worker result FAILURE for $description"
                                )
                                if (workSpec.isPeriodic) {
                                    runner.resetPeriodic()
                                } else {
                                    runner.setFailed(result)
                                }
                            } else {
                                WorkLogger.get().info(
                                    WorkerRunnerLog.TAG,
                                    "Worker result RETRY for $description"
                                )
                                // A retry reschedules the work and marks the task as needing
                                // rescheduling.
                                runner.reschedule(-256)
                                needsReschedule = true
                            }
                        } else if (!state.isFinished()) {
                            // A state that is neither RUNNING nor finished is also rescheduled,
                            // with a different code from the retry case.
                            runner.reschedule(-512)
                            needsReschedule = true
                        }
                    }
                } else if (outcome is FailedOutcome) {
                    // A failed outcome marks the work as failed without reading its stored state.
                    runner.setFailed(outcome.result)
                } else {
                    // Any outcome type other than the three handled here throws.
                    if (outcome !is ResetOutcome) {
                        throw NoWhenBranchMatchedException()
                    }
                    val stopReason = outcome.stopReason
                    // Compared to true, so a null value takes the else path.
                    if (workSpec.y == true) {
                        WorkLogger.get().debug(
                            WorkerRunnerLog.TAG,
                            "Worker ${workSpec.workerClassName} was interrupted. Backing off."
                        )
                        runner.reschedule(stopReason)
                        needsReschedule = true
                    } else {
                        val d = workSpecDao.getState(workSpecId)
                        // A missing or finished state is only logged: nothing changes and false is
                        // returned.
                        if (d == null || d.isFinished()) {
                            WorkLogger.get().debug(
                                WorkerRunnerLog.TAG,
                                "Status for $workSpecId is $d ; not doing any work"
                            )
                        } else {
                            WorkLogger.get().debug(
                                WorkerRunnerLog.TAG,
                                "Status for $workSpecId is $d; not doing any work and rescheduling for later execution"
                            )
                            // Unfinished work goes back to ENQUEUED and the stop reason is
                            // recorded; the schedule-requested time is set to -1.
                            workSpecDao.setState(WorkState.ENQUEUED, workSpecId)
                            workSpecDao.setStopReason(stopReason, workSpecId)
                            workSpecDao.setScheduleRequestedAt(-1L, workSpecId)
                            needsReschedule = true
                        }
                    }
                }
                // True only when one of the reschedule paths above ran.
                needsReschedule
            }
        }
    }
}
