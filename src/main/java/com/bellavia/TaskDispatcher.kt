/*
 * Runnable that stores a numeric kind together with a target and an argument. When it runs, it
 * casts both to the types that kind expects and performs one small deferred action, such as
 * forwarding credential results, updating Datadog stores, registering an extension, settling a
 * task, toggling a drawer or applying a playback update. Each instance acts only on its own three
 * fields and the objects they reference. The secondary constructor always picks kind 11. Any kind
 * without its own branch, including negative kinds, falls to the else branch, which expects a
 * LottieAnimationView and an AnimationSource.
 */
package com.bellavia

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Rect
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.ordering.ui.fragment.foodprint.view.FoodprintDrawerRecyclerView
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import com.fullstory.FS
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import java.lang.reflect.Constructor
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger as SdkLogger

class TaskDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    // The controller is not kept; only the view and the rect are needed when the task runs.
    constructor(effectsController: EffectsController?, view: View?, sourceRectHint: Rect?) : this(11, view, sourceRectHint)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The casts are unchecked until run() is called, so a target or argument that does not fit
        // the kind fails here with ClassCastException, not when the task is constructed.
        when (kind) {
            // Kinds 0 and 1 hand a failure or a result to the controller's callback on whichever
            // thread executes this task.
            0 -> {
                val controller = target as CredentialCreatePasswordController
                val failure = argument as CredentialFailure
                controller.callback.onError(failure)
            }
            1 -> {
                val controller = target as CredentialCreatePasswordController
                val result = argument as CredentialResult
                controller.callback.onResult(result)
            }
            // The failure is read out of the ObjectRef only now, so it is whatever value the ref
            // holds when the task runs, not when it was created.
            2 -> (target as CredentialCallback<Any?, Any?>).onError((argument as Ref.ObjectRef<*>).element)
            3 -> {
                val callback = target as CredentialCallback<Any?, Any?>
                val exception = argument as Exception
                // Only the exception's message is kept; its type and stack trace are lost when it
                // is wrapped in GenericCredentialFailure.
                callback.onError(GenericCredentialFailure(exception.message))
            }
            4 -> {
                val policyHolder = target as ThreadPolicyHolder
                val runnable = argument as Runnable
                // The priority and strict-mode policy are set on the current thread before the
                // wrapped runnable starts, so its work runs under them. A null policy leaves the
                // thread's existing policy unchanged.
                Process.setThreadPriority(policyHolder.priority)
                val policy: StrictMode.ThreadPolicy? = policyHolder.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }
            5 -> {
                val builder = target as DatadogCoreBuilder
                val requestId = argument as UUID?
                builder.coreFeature().identityStore.setId(requestId?.toString())
            }
            6 -> {
                val builder = target as DatadogCoreBuilder
                val state = argument as UserState
                builder.coreFeature().userStore.update(state)
            }
            7 -> {
                val builder = target as DatadogCoreBuilder
                val configuration = argument as SdkConfiguration
                // If no "rum" feature is registered, the configuration is not reported and nothing
                // is logged.
                val feature = builder.getFeature("rum")
                if (feature != null) {
                    val reportingEnabled = configuration.reportingEnabled
                    val coreConfig = configuration.coreConfig
                    val windowDurationMs = coreConfig.batchSize.windowDurationMs
                    val baseStepMs = coreConfig.uploadFrequency.baseStepMs
                    val maxBatchesPerUploadJob = coreConfig.batchProcessingLevel.maxBatchesPerUploadJob
                    // The fourth argument is always false here. The three numbers come from the
                    // batch-size window, the upload-frequency base step and the batches-per-job
                    // limit of the core configuration.
                    feature.sendEvent(CoreConfigurationEvent(reportingEnabled, windowDurationMs, baseStepMs, false, maxBatchesPerUploadJob))
                }
            }
            8 -> {
                val invocation = target as NdkCrashInvocation
                val sdkCore = argument as DatadogCoreBuilder
                // A stored crash is handled only once. After a crash log is found, both stored
                // values are cleared whether or not it was sent, so a later run finds nothing and
                // does nothing.
                val crashLog = invocation.lastCrashLog as NdkCrashLog?
                if (crashLog != null) {
                    val lastViewEvent = invocation.lastViewEvent as ViewEventSnapshot?
                    val signalName = crashLog.signalName as String
                    // Locale.US keeps the message text the same on every device locale.
                    val format = String.format(Locale.US, "NDK crash detected with signal: %s", signalName)
                    // A crash with no last view event is dropped without logging. One that has a
                    // view event but no RUM feature is logged at info level instead of being sent.
                    if (lastViewEvent != null) {
                        val rumFeature = sdkCore.getFeature("rum")
                        if (rumFeature != null) {
                            val entries = arrayOf<Pair<String, Any?>>(
                                Pair("type", "ndk_crash"),
                                Pair("sourceType", invocation.sourceType as String),
                                Pair("timestamp", crashLog.timestamp),
                                Pair("timeSinceAppStartMs", crashLog.timeSinceAppStartMs),
                                Pair("signalName", signalName),
                                Pair("stacktrace", crashLog.stacktrace),
                                Pair("message", format),
                                Pair("lastViewEvent", lastViewEvent)
                            )
                            rumFeature.sendEvent(mapOf(*entries))
                        } else {
                            AchievementManager.log(invocation.internalLogger as SdkLogger, LogLevel.INFO, LogTarget.USER, NdkCrashMessages.rumFeatureMissing, null, 56)
                        }
                    }
                    invocation.lastViewEvent = null
                    invocation.lastCrashLog = null
                }
            }
            9 -> {
                val monitor = target as DatadogRumMonitor
                val consumer = argument as SessionIdCallback
                // Starts as null so the consumer is still called, with null, when no scope is
                // found.
                var sessionId: String? = null
                val scope = monitor.g.e()
                if (scope != null) {
                    val context = scope.d()
                    val id = context.sessionId
                    // Untracked sessions and the empty id are reported as no session.
                    if (context.sessionState != SessionState.NOT_TRACKED && id != RumSessionContext.EMPTY_ID) {
                        sessionId = id
                    }
                }
                consumer.invoke(sessionId)
            }
            10 -> {
                val controller = target as androidx.fragment.app.h
                val operation = argument as androidx.fragment.app.f0
                controller.a(operation)
            }
            // This is the branch used by the secondary constructor, with the view and rect it
            // received.
            11 -> EffectsController.applyBounds(target as View, argument as Rect)
            12 -> {
                val controller = target as androidx.fragment.app.g
                val container = argument as ViewGroup
                // Entries whose view is null are skipped, so operations without a view do not
                // fail.
                for (effect in controller.c as ArrayList<EffectInfo>) {
                    val operation = effect.operation
                    val view = operation.c.view
                    if (view != null) {
                        operation.a.applyState(view, container)
                    }
                }
            }
            13 -> {
                val appUiEventBridge = target as AppUiEventBridge
                val event = argument as UiEvent
                (appUiEventBridge.reactor as MobContextReactor).eventSink.emit(event)
            }
            14 -> {
                val callable = target as Callable<*>
                val future: BaseFuture = (argument as FutureHolder).future as ResultFuture
                // An Exception thrown by the callable settles the future as failed instead of
                // escaping run(). Errors still propagate.
                try {
                    future.complete(callable.call())
                } catch (e: Exception) {
                    future.fail(e)
                }
            }
            15 -> {
                val holder = target as PerfPrefsHolder
                val context = argument as Context?
                if (holder.sharedPreferences == null && context != null) {
                    holder.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            16 -> {
                val dispatchQueue = target as DispatchQueue
                val runnable = argument as Runnable
                // The runnable is enqueued before scheduleNext is called, so the scheduling step
                // can already see it.
                if (!(dispatchQueue.queue as ArrayDeque<Runnable>).offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                dispatchQueue.scheduleNext()
            }
            17 -> {
                val extensionOwner = target as ExtensionOwner
                val event = argument as EventResolver
                extensionOwner.dispatch(event)
            }
            18 -> {
                val listeners = target as ArrayList<ResponseListenerEntry>
                val objectRef = argument as Ref.ObjectRef<*>
                // Every listener receives the event currently held in the ref. An Exception from
                // one listener is logged with the event's id, and the loop then goes on to the
                // remaining listeners.
                for (entry in listeners) {
                    val event = objectRef.element as EventResolver
                    try {
                        entry.listener.call(event)
                    } catch (e: Exception) {
                        AnalyticsLogger.log("MobileCore", "ResponseListenerContainer",
                            "Exception thrown for EventId " + event.uniqueId + ". " + e)
                    }
                }
            }
            19 -> {
                val function1 = target as Function1<ExtensionErrorType, Any?>
                val error = argument as ExtensionErrorType
                function1.invoke(error)
            }
            20 -> {
                val audioSessionHost = target as AudioSessionHost
                val update = argument as PlayerUpdate
                // Acknowledgement counts accumulate across updates, and the snapshot is applied
                // only when the pending count reaches zero. For example, with 3 pending, an update
                // carrying 2 leaves 1 and applies nothing; the next update carrying 1 reaches 0
                // and applies its snapshot.
                audioSessionHost.pendingAcks -= update.operationAcks
                val remaining = audioSessionHost.pendingAcks
                // Once set, the discontinuity flag persists through later updates until a snapshot
                // is applied. The most recent update that carries a discontinuity supplies the
                // reason.
                if (update.hasDiscontinuity) {
                    audioSessionHost.pendingDiscontinuityReason = update.discontinuityReason
                    audioSessionHost.pendingDiscontinuity = true
                }
                if (remaining == 0) {
                    val snapshot = update.snapshot as PlaybackSnapshot
                    val newTimeline = snapshot.timeline
                    val wasEmpty = audioSessionHost.playbackSnapshot.timeline.isEmpty()
                    var windowIndex = -1
                    if (!wasEmpty && newTimeline.isEmpty()) {
                        audioSessionHost.maskingIndex = -1
                        audioSessionHost.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // The playlist must have exactly one child timeline per holder. checkState
                        // enforces this before each holder receives the child at its own index.
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        Checks.checkState(timelines.size == audioSessionHost.holders.size)
                        for (index in 0 until timelines.size) {
                            (audioSessionHost.holders[index] as SourceHolder).timeline = timelines[index] as MediaTimeline
                        }
                    }
                    // The position keeps this value unless a discontinuity is reported below.
                    var positionUs = -9223372036854775807L
                    var discontinuity = true
                    if (audioSessionHost.pendingDiscontinuity) {
                        val bothEmpty = snapshot.timeline.isEmpty() && audioSessionHost.playbackSnapshot.timeline.isEmpty()
                        val samePeriod = snapshot.periodId.equals(audioSessionHost.playbackSnapshot.periodId)
                        val samePosition = snapshot.requestedPositionUs == audioSessionHost.playbackSnapshot.positionUs
                        // No discontinuity is reported when both timelines are empty, or when the
                        // period is unchanged and the requested position equals the current one.
                        if (bothEmpty || (samePeriod && samePosition)) {
                            discontinuity = false
                        }
                        if (discontinuity) {
                            windowIndex = audioSessionHost.currentWindowIndex()
                            // For a content period, the period's offset in its window is added to
                            // the requested position. For example, a requested 2,000,000 µs plus
                            // positionInWindowUs 500,000 gives 2,500,000. Ad periods and empty
                            // timelines use the requested position unchanged.
                            if (!newTimeline.isEmpty() && !snapshot.periodId.isAd()) {
                                val periodId = snapshot.periodId
                                val requestedPositionUs = snapshot.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = audioSessionHost.period
                                newTimeline.getPeriod(periodUid, period)
                                positionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                positionUs = snapshot.requestedPositionUs
                            }
                        }
                    } else {
                        windowIndex = -1
                        discontinuity = false
                    }
                    // The flag is cleared before the update so the next batch starts with no
                    // pending discontinuity. The stored reason is not reset.
                    audioSessionHost.pendingDiscontinuity = false
                    audioSessionHost.updatePlaybackSnapshot(snapshot, 1, discontinuity, audioSessionHost.pendingDiscontinuityReason, positionUs, windowIndex)
                }
            }
            21 -> {
                val container = target as ExtensionContainer
                val callback = argument as ExtensionCallback
                val extensionClass: Class<*> = container.extensionClass
                var extension: ExtensionInstance?
                try {
                    // The extension class must declare a constructor that takes an
                    // ExtensionHostApi, and the container itself is passed as that argument. The
                    // constructor is made accessible so that non-public constructors also work.
                    val constructor: Constructor<*> = extensionClass.getDeclaredConstructor(ExtensionHostApi::class.java)
                    constructor.isAccessible = true
                    extension = constructor.newInstance(container) as ExtensionInstance
                } catch (e: Exception) {
                    AnalyticsLogger.log("MobileCore", "ExtensionExt", "Initializing Extension $extensionClass failed with $e")
                    extension = null
                }
                // If construction failed, the failure is logged, ExtensionInitializationFailure is
                // reported, and nothing is stored on the container.
                if (extension == null) {
                    callback.invoke(ExtensionErrorType.ExtensionInitializationFailure)
                } else {
                    var name: String? = null
                    // An exception from the name getter is swallowed and leaves name null, which
                    // is then reported as InvalidExtensionName, the same as a blank name.
                    try {
                        name = extension.extensionName()
                    } catch (e: Exception) {
                    }
                    if (name != null && !name.isBlank()) {
                        container.extension = extension
                        container.name = name
                        // The friendly name and version are optional. A getter that throws just
                        // leaves its value null and registration continues.
                        var friendlyName: String? = null
                        try {
                            friendlyName = extension.friendlyName()
                        } catch (e: Exception) {
                        }
                        container.friendlyName = friendlyName
                        var version: String? = null
                        try {
                            version = extension.extensionVersion()
                        } catch (e: Exception) {
                        }
                        container.version = version
                        // Each registered extension gets new XDM and standard shared-state holders
                        // keyed by its name.
                        container.sharedStates = mapOf(
                            Pair(SharedStateType.XDM, SharedStateHolder(name)),
                            Pair(SharedStateType.STANDARD, SharedStateHolder(name))
                        )
                        AnalyticsLogger.log("MobileCore", container.logTag(), "Extension registered")
                        // The callback reports success before onRegistered runs, and an exception
                        // from onRegistered is swallowed without undoing the registration.
                        callback.invoke(ExtensionErrorType.None)
                        try {
                            extension.onRegistered()
                        } catch (e: Exception) {
                        }
                    } else {
                        callback.invoke(ExtensionErrorType.InvalidExtensionName)
                    }
                }
            }
            22 -> {
                val messaging = target as FirebaseMessaging
                val taskSource = argument as TaskCompletionSource<Any?>
                // An Exception settles the task as failed instead of escaping run(). Kind 27
                // follows the same pattern with a ResultProducer.
                try {
                    taskSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskSource.setException(e)
                }
            }
            23 -> {
                val foodprintDrawerRecyclerView = target as FoodprintDrawerRecyclerView
                val scroller = foodprintDrawerRecyclerView.drawerScroller
                val foodprint = argument as FoodprintValue?
                if (foodprintDrawerRecyclerView.isShowingFirstItem()) {
                    scroller.targetPosition = 1
                    val layoutManager = foodprintDrawerRecyclerView.layoutManager
                    if (layoutManager != null) {
                        layoutManager.J0(scroller)
                    }
                    val listener = foodprintDrawerRecyclerView.foodprintListener
                    if (listener != null) {
                        (listener as FoodprintDrawerController).onFoodprintSelected(null)
                    }
                } else {
                    scroller.targetPosition = 0
                    val layoutManager = foodprintDrawerRecyclerView.layoutManager
                    if (layoutManager != null) {
                        layoutManager.J0(scroller)
                    }
                    val listener = foodprintDrawerRecyclerView.foodprintListener
                    if (listener != null) {
                        (listener as FoodprintDrawerController).onFoodprintSelected(foodprint)
                    }
                }
            }
            24 -> {
                val violationMsg = target as String
                val violation = argument as FragmentPolicyViolation
                // After logging, the violation is thrown out of run(), so it propagates on
                // whichever thread executes this task.
                FS.log_e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $violationMsg", violation)
                throw violation
            }
            25 -> {
                val service = target as io.seon.androidsdk.service.c
                val providers = argument as List<String>
                for (provider in providers) {
                    service.h.requestLocationUpdates(provider, service.k(provider), 0.0f, service)
                    service.o = true
                }
            }
            26 -> (target as SuspendedContinuation).resumeOn(argument as CoroutineExecutor, Unit)
            27 -> {
                val producer = target as ResultProducer
                val taskSource = argument as TaskCompletionSource<Any?>
                try {
                    taskSource.setResult(producer.produce())
                } catch (e: Exception) {
                    taskSource.setException(e)
                }
            }
            28 -> {
                val service: JobService = target as JobInfoSchedulerService
                val parameters = argument as JobParameters
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                service.jobFinished(parameters, false)
            }
            else -> {
                // This branch must receive a LottieAnimationView and an AnimationSource, or the
                // casts fail.
                val lottieAnimationView = target as LottieAnimationView
                val source = argument as AnimationSource
                CoroutineUtils.runWhenAttached(lottieAnimationView, DeferredAction(source, 27))
            }
        }
    }
}
