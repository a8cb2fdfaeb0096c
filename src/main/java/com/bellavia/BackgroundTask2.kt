/*
 * Runs one of three jobs on whatever thread executes it, chosen by kind. The five fields are
 * untyped, and each branch casts them to its own types, so the constructor arguments must match
 * the kind or run throws ClassCastException. The text branch does its work inside an isolated
 * nested snapshot and applies it only on success. The consent branch picks one file operation,
 * runs it synchronously, and then swaps the orchestrator's delegate. The last branch runs a block
 * and reports its outcome to a sink and a listener.
 */
package com.bellavia

import android.os.Trace
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel

/**
 * Background work chosen by [kind]: kind 0 measures text inside a nested mutable snapshot,
 * kind 1 migrates stored data after a tracking consent change, any other kind runs a traced
 * block and reports its outcome.
 */
class BackgroundTask2 : Runnable {
    /**
     * Only 0 and 1 have their own branches, and every other value takes the traced-block branch.
     */
    @JvmField val kind: Int
    @JvmField val receiver: Any?
    @JvmField val detail: Any?
    @JvmField val option: Any?
    @JvmField val payload: Any?
    @JvmField val consumer: Any?

    constructor(owner: TaskRunner, label: String, block: Function0<*>, sink: ResultSink, listener: TaskListener) {
        // 2 is neither 0 nor 1, so run goes to the else branch.
        kind = 2
        receiver = owner
        detail = label
        option = block
        payload = sink
        consumer = listener
    }

    /**
     * The parameter order (receiver, option, detail) differs from the field declaration order, and
     * callers must follow the parameter order.
     */
    constructor(receiver: Any?, option: Enum<*>?, detail: Any?, payload: Any?, consumer: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.option = option
        this.detail = detail
        this.payload = payload
        this.consumer = consumer
    }

    override fun run() {
        when (kind) {
            0 -> {
                val style = receiver as TextStyleSpec
                val direction = option as LayoutDir
                val text = detail as String
                val density = payload as DensitySpec
                val fontResolver = consumer as FontResolver
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Fails when the current snapshot is read-only, because only a mutable
                    // snapshot can open a nested mutable one.
                    val snapshot = (Snapshots.currentSnapshot() as? MutableStateSnapshot)
                        ?.takeNestedMutableSnapshot(null, null)
                        ?: throw IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot")
                    try {
                        // makeCurrent returns the previously current snapshot, and the finally
                        // block restores it even if measurement throws.
                        val previous = snapshot.makeCurrent()
                        try {
                            val resolved = resolveDefaults(style, direction)
                            val empty = emptyList<Any>()
                            ParagraphIntrinsicsImpl(text, resolved, empty, empty, fontResolver, density).measure()
                        } finally {
                            StateSnapshot.restoreCurrent(previous)
                        }
                    } catch (t: Throwable) {
                        snapshot.dispose()
                        throw t
                    }
                    try {
                        // apply runs only after a successful measurement, and check throws if
                        // applying failed. The snapshot is disposed either way.
                        snapshot.apply().check()
                    } finally {
                        snapshot.dispose()
                    }
                } finally {
                    Trace.endSection()
                }
            }
            1 -> {
                val orchestrator = receiver as ConsentAwareOrchestrator
                val previousState = option as TrackingConsent?
                val previousOrchestrator = detail as FileOrchestrator
                val newState = payload as TrackingConsent
                val newOrchestrator = consumer as FileOrchestrator
                val migrator = orchestrator.migrator
                val monitor = migrator.monitor as MigrationMonitor
                val log = migrator.logger as InternalLog
                val fileOps = migrator.fileOps as FileOperations
                // Pair equality compares both members. For example, null to GRANTED wipes the
                // previous root, and PENDING to GRANTED moves the data.
                val operation: Runnable = when (Pair(previousState, newState)) {
                    Pair(null, TrackingConsent.PENDING),
                    Pair(null, TrackingConsent.GRANTED),
                    Pair(null, TrackingConsent.NOT_GRANTED),
                    Pair(TrackingConsent.PENDING, TrackingConsent.NOT_GRANTED) ->
                        WipeDataOperation(previousOrchestrator.rootDirectory(), fileOps, log, monitor)
                    // Here the wipe targets the new orchestrator's root directory, not the
                    // previous one.
                    Pair(TrackingConsent.GRANTED, TrackingConsent.PENDING),
                    Pair(TrackingConsent.NOT_GRANTED, TrackingConsent.PENDING) ->
                        WipeDataOperation(newOrchestrator.rootDirectory(), fileOps, log, monitor)
                    Pair(TrackingConsent.PENDING, TrackingConsent.GRANTED) ->
                        MoveDataOperation(
                            previousOrchestrator.rootDirectory(),
                            newOrchestrator.rootDirectory(),
                            migrator.fileOps as FileOperations,
                            migrator.logger as InternalLog,
                            migrator.monitor as MigrationMonitor
                        )
                    // These transitions need no file work.
                    Pair(TrackingConsent.PENDING, TrackingConsent.PENDING),
                    Pair(TrackingConsent.GRANTED, TrackingConsent.GRANTED),
                    Pair(TrackingConsent.GRANTED, TrackingConsent.NOT_GRANTED),
                    Pair(TrackingConsent.NOT_GRANTED, TrackingConsent.NOT_GRANTED),
                    Pair(TrackingConsent.NOT_GRANTED, TrackingConsent.GRANTED) -> NoOpRunnable(2)
                    else -> {
                        // Reached for any pair not listed above. It logs a warning to the
                        // maintainer and telemetry targets and then does nothing.
                        Logs.log(
                            migrator.logger as InternalLog,
                            LogLevel.WARN,
                            listOf(*arrayOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY)),
                            MessageSupplier(7, previousState, newState),
                            null,
                            56
                        )
                        NoOpRunnable(2)
                    }
                }
                // The operation runs synchronously first, so the delegate changes only after it
                // returns. If it throws, the delegate stays unchanged.
                operation.run()
                orchestrator.delegate = newOrchestrator
            }
            else -> {
                val label = detail as String
                val block = option as Function0<*>
                val sink = payload as ResultSink
                val listener = consumer as TaskListener
                // Read once, so beginSection and endSection stay paired even if tracing is toggled
                // during the block.
                val tracing = Tracing.isEnabled()
                try {
                    if (tracing) {
                        Trace.beginSection(Tracing.sectionName(label))
                    }
                    try {
                        // An exception from block, sink.complete, or onSuccess lands in the catch
                        // and is reported as a TaskFailure to both sink and listener.
                        block.invoke()
                        val success = TaskResults.SUCCESS
                        sink.complete(success)
                        listener.onSuccess(success)
                    } catch (t: Throwable) {
                        sink.complete(TaskFailure(t))
                        listener.onFailure(t)
                    }
                } finally {
                    if (tracing) {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
