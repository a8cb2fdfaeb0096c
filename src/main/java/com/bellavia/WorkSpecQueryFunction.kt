/*
 * Pairs one Long with a kind code as a one-argument function. The branch picked by kind casts the
 * argument to its own type and uses the Long there: in drawing calls, as a frame time, as a
 * timestamp limit, as a semantics handle value, as a stored preference, as a payment card id to
 * delete, or as a lower bound on work enqueue time. Kinds 0 to 6 each have a branch, and every
 * other kind runs the workspec query. An argument of the wrong type throws ClassCastException.
 * Return values differ by branch (Unit, null, Boolean, the draw-behind result or a WorkSpec list),
 * so callers must know which kind they built.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.work.Constraints
import androidx.work.Data as AbstractMapBase
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.work.impl.model.WorkSpec

import java.util.ArrayList
import androidx.room.util.getColumnIndexOrThrow
import androidx.work.impl.model.WorkTypeConverters as CursorUtils
import androidx.datastore.preferences.core.MutablePreferences as FlagStore

class WorkSpecQueryFunction(
    val maxEnqueueTime: Long,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (this.kind) {
            0 -> {
                val cacheScope = o as DrawCacheScope
                // Reads the high 32 bits of the packed size as a float bit pattern and halves it,
                // so 48f gives a radius of 24f.
                val radius = Float.fromBits((cacheScope.cacheParams.size() shr 32).toInt()) / 2.0F
                // The outline and the DrawColorFunction share this radius and the same Long, and
                // this branch returns the draw-behind result.
                return cacheScope.onDrawBehind(
                    ComposeLambdaFunction(
                        radius,
                        ActionComposable.buildOutline(cacheScope, radius),
                        DrawColorFunction(this.maxEnqueueTime, 5),
                        0,
                    ),
                )
            }

            1 -> {
                val pendingFrame = o as PendingFrame
                val onFrame = pendingFrame.onFrame
                // Nothing is resumed unless both the callback and the continuation are present;
                // the branch returns Unit either way.
                if (onFrame != null) {
                    val continuation = pendingFrame.continuation
                    if (continuation != null) {
                        // runCatching turns an exception from the callback into a failed Result,
                        // so the waiting coroutine receives the error instead of it reaching this
                        // caller.
                        continuation.resumeWith(runCatching { onFrame.invoke(this.maxEnqueueTime) })
                    }
                }
                return Unit
            }

            2 -> {
                val entry = o as TimedEntry
                // The check is inclusive: with a limit of 1000, an entry stamped 1000 passes and
                // one stamped 1001 does not.
                return this.maxEnqueueTime >= entry.timestamp
            }

            3 -> {
                val receiver = o as SemanticsReceiver
                // The Long goes in as the second HandleInfo argument, beside the fixed cursor
                // kind, middle anchor and true.
                receiver.set(
                    SelectionSemantics.handleInfoKey,
                    HandleInfo(HandleKind.Cursor, this.maxEnqueueTime, HandleAnchor.Middle, true),
                )
                return Unit
            }

            4 -> {
                (o as FlagStore)[PreferenceKeys.timestampKey] = this.maxEnqueueTime
                return null
            }

            5 -> {
                val scope = o as DrawScope
                val size = scope.a()
                // Masking with 0x7fffffff clears each half's sign bit, so both dimensions are read
                // as non-negative floats before the larger one is halved; a 40 by 30 size gives
                // 20.
                val radius = Math.max(
                    Float.fromBits((size shr 32 and 0x7fffffffL).toInt()),
                    Float.fromBits((size and 0x7fffffffL).toInt()),
                ) / 2.0F
                DrawScope.F(scope, this.maxEnqueueTime, radius, 0L, 124)
                return Unit
            }

            6 -> {
                val connection = o as SqlConnection
                // Deletes the row whose id equals the Long; if no row matches, nothing is deleted
                // and the branch still returns Unit.
                val statement = connection.prepare("DELETE FROM `payment_card` WHERE ? == id")
                try {
                    statement.bindLong(1, this.maxEnqueueTime)
                    statement.step()
                } finally {
                    statement.close()
                }

                return Unit
            }

            else -> {
                val connection = o as SqlConnection
                // Selects work rows enqueued at or after the Long whose state is one of the listed
                // codes, newest first; the list keeps that order.
                val statement = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                try {
                    statement.bindLong(1, this.maxEnqueueTime)
                    // Each column index is resolved once before stepping, and a column missing
                    // from the result set throws here before any row is read.
                    val idColumn = getColumnIndexOrThrow(statement, "id")
                    val stateColumn = getColumnIndexOrThrow(statement, "state")
                    val workerClassNameColumn = getColumnIndexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameColumn = getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val inputColumn = getColumnIndexOrThrow(statement, "input")
                    val outputColumn = getColumnIndexOrThrow(statement, "output")
                    val initialDelayColumn = getColumnIndexOrThrow(statement, "initial_delay")
                    val intervalDurationColumn = getColumnIndexOrThrow(statement, "interval_duration")
                    val flexDurationColumn = getColumnIndexOrThrow(statement, "flex_duration")
                    val runAttemptCountColumn = getColumnIndexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyColumn = getColumnIndexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationColumn = getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundColumn = getColumnIndexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val periodCountColumn = getColumnIndexOrThrow(statement, "period_count")
                    val generationColumn = getColumnIndexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideColumn = getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = getColumnIndexOrThrow(statement, "stop_reason")
                    val traceTagColumn = getColumnIndexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = getColumnIndexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestColumn = getColumnIndexOrThrow(statement, "required_network_request")
                    val requiresChargingColumn = getColumnIndexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleColumn = getColumnIndexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = getColumnIndexOrThrow(statement, "content_uri_triggers")
                    // If no row matches, the list is returned empty.
                    val list = ArrayList<WorkSpec>()
                    while (statement.step()) {
                        val id = statement.getText(idColumn)
                        // State, backoff policy, out-of-quota policy and network type are stored
                        // as integers and converted through the CursorUtils converters.
                        val state = CursorUtils.intToState(statement.getLong(stateColumn).toInt())
                        val workerClassName = statement.getText(workerClassNameColumn)
                        val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
                        // Input and output are stored as blobs and rebuilt through
                        // AbstractMapBase.fromByteArray.
                        val input = AbstractMapBase.fromByteArray(statement.getBlob(inputColumn))
                        val output = AbstractMapBase.fromByteArray(statement.getBlob(outputColumn))
                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy = CursorUtils.intToBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        // Flags are stored as integers, and any nonzero value reads as true.
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy = CursorUtils.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        // Only the trace tag and backoff-on-interruptions columns are
                        // null-checked; the other columns are read as if they always hold a value.
                        val traceTag = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
                        val backoffOnSystemInterruptionsValue =
                            if (statement.isNull(backoffOnSystemInterruptionsColumn)) null else statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                        // This value has three states: SQL NULL stays null, 0 is false and any
                        // other number is true.
                        val backoffOnSystemInterruptions =
                            if (backoffOnSystemInterruptionsValue != null) backoffOnSystemInterruptionsValue != 0 else null
                        val requiredNetworkType = CursorUtils.intToNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt())
                        val requiredNetworkRequest = CursorUtils.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                        val contentUriTriggers = CursorUtils.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))
                        // The requirement columns are gathered into one Constraints object, which
                        // the WorkSpec takes in place of the separate values.
                        val constraints = Constraints(
                            requiredNetworkRequest,
                            requiredNetworkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers,
                        )
                        // Arguments are passed by position in the constructor's order, so a new or
                        // reordered column must go into its matching slot.
                        list.add(
                            WorkSpec(
                                id,
                                state,
                                workerClassName,
                                inputMergerClassName,
                                input,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelayDuration,
                                lastEnqueueTime,
                                minimumRetentionDuration,
                                scheduleRequestedAt,
                                runInForeground,
                                outOfQuotaPolicy,
                                periodCount,
                                generation,
                                nextScheduleTimeOverride,
                                nextScheduleTimeOverrideGeneration,
                                stopReason,
                                traceTag,
                                backoffOnSystemInterruptions,
                            ),
                        )
                    }
                    // The return is inside try, so the finally block closes the statement only
                    // after the list is complete.
                    return list
                } finally {
                    statement.close()
                }
            }
        }
    }
}
