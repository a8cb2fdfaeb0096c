/*
 * Implements one Function1 whose behavior depends on an integer fixed at construction. On each
 * call, invoke casts the argument and the captured value to the types that branch expects, then
 * runs it. The branches cover Compose drawing and graphics-layer properties, paging boundary
 * bookkeeping, element labels for collection printing, coroutine resumption and mutex cleanup,
 * thread ordering, Datadog event writing, and Flybuy notify and pickup calls. Nothing is shared
 * between calls beyond the two constructor values. Pairing a kind with the wrong captured or
 * argument type fails with ClassCastException at the first cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.semantics.Role
import com.radiusnetworks.flybuy.api.network.common.ApiResponse
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import kotlin.jvm.internal.Lambda
import kotlin.ranges.IntRange
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import kotlinx.coroutines.CancellableContinuationImpl as ResumableContinuation

/**
 * Single-argument lambda shared by several call sites; [kind] selects which body runs
 * and [captured] holds the value that body closes over.
 */
class DispatchLambda4(captured: Any?, kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Any value other than 0 through 26, negatives included, falls into the else branch, which
     * treats the argument as a nullable Int.
     */
    val kind: Int = kind
    val captured: Any? = captured

    /**
     * The return type varies by kind: Unit for the side-effect branches, Boolean for 8, 11, 12, 16
     * and 17, an Int for 22, a String for 9, 10 and 14, a new object for 4 and 5, and the callee's
     * own result for 25 and else.
     */
    override fun invoke(argument: Any?): Any? {
        // Used by kinds 9, 10 and 14. When the element is the captured object itself, this label
        // replaces argument.toString(), so a container holding itself does not recurse into its
        // own toString.
        val selfLabel = "(this)"
        return when (kind) {
            0 -> {
                val scope = argument as DrawScope
                val layer = captured as GraphicsLayer
                val clipPath = layer.l
                // Clipping to layer.l happens only when flags n and v are both set and l is
                // non-null; in every other case the layer draws with no clip.
                if (layer.n && layer.v && clipPath != null) {
                    val drawContext = scope.drawContext
                    // The value read here goes to restoreCanvas in the finally block, which runs
                    // even when clipping or layer.d throws.
                    val previousSize = drawContext.a()
                    drawContext.canvas.r()
                    try {
                        (drawContext.c().b as CanvasHost).canvas.d(clipPath)
                        layer.d(scope)
                    } finally {
                        DrawContextUtils.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    layer.d(scope)
                }
                Unit
            }
            1 -> {
                val scope = argument as DrawScope
                val holder = captured as DrawCallbackHolder
                val canvas = scope.drawContext.canvas
                val drawBlock = holder.drawBlock
                // With no draw block set, this branch draws nothing and still returns Unit.
                if (drawBlock != null) {
                    drawBlock.invoke(canvas, scope.drawContext.i())
                }
                Unit
            }
            2 -> {
                val update = argument as StateUpdate
                val holder = captured as StateUpdateHolder
                // The holder applies the update before the optional onUpdate callback runs, so the
                // callback runs after the holder's state has changed.
                holder.applyUpdate(update)
                val onUpdate = holder.onUpdate
                if (onUpdate != null) {
                    onUpdate.invoke(update)
                }
                Unit
            }
            3 -> {
                val entry = argument as TrackedEntry
                // The pending handle is released and cleared before the tracker lookup, so this
                // happens even when the entry is not in the tracker.
                val handle = entry.pendingHandle
                if (handle != null) {
                    entry.release(handle)
                    entry.pendingHandle = null
                }
                val tracker = captured as EntryTracker
                val entries = tracker.entries
                val items = entries.items
                val size = entries.size
                // Find the entry's position, or -1 when it is not tracked.
                var index = 0
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    // The match uses equals, and the loop stops at the first hit. Only one copy is
                    // removed, so with [a, b, a] and entry a, the list becomes [b, a].
                    if ((items[index] as TrackedItem) == entry) {
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    entries.removeAt(index)
                }
                // onEmpty fires whenever the list is empty afterward. This includes the case where
                // the entry was not found and the list was already empty.
                if (entries.size == 0) {
                    tracker.onEmpty.invoke()
                }
                Unit
            }
            // Kinds 4 and 5 ignore the argument and build a new object from the captured value.
            4 -> ContextBoundView(captured as Context, 0)
            5 -> EffectDisposer(captured as Function0<*>, 10)
            6 -> {
                val view = argument as WebView
                (captured as ViewCallback).invoke(view)
                Unit
            }
            7 -> {
                val event = argument as ViewEvent
                (captured as ViewCallback).invoke(event)
                Unit
            }
            8 -> {
                val item = argument as VectorItem
                (captured as ItemVector).add(item)
                // Always returns true, whatever add reports.
                true
            }
            9 -> if (argument !== (captured as ObservableCollection)) argument.toString() else selfLabel
            10 -> if (argument !== (captured as ObservableEntries)) argument.toString() else selfLabel
            11 -> {
                val state = argument as LoadAccessState
                // A mediator success first clears the pending refresh request. When pagination has
                // ended, all three directions are marked completed and every pending request is
                // dropped. Otherwise prepend and append are only unblocked, and refresh keeps its
                // block state.
                val refresh = LoadDirection.REFRESH
                state.clearPendingRequest(refresh)
                if ((captured as MediatorSuccess).endOfPaginationReached) {
                    val completed = BoundaryStatus.COMPLETED
                    state.setBlockState(refresh, completed)
                    state.setBlockState(LoadDirection.PREPEND, completed)
                    state.setBlockState(LoadDirection.APPEND, completed)
                    state.pendingRequests.clear()
                } else {
                    val prepend = LoadDirection.PREPEND
                    val unblocked = BoundaryStatus.UNBLOCKED
                    state.setBlockState(prepend, unblocked)
                    state.setBlockState(LoadDirection.APPEND, unblocked)
                }
                // Both outcomes clear the prepend and append errors.
                state.setError(LoadDirection.PREPEND, null)
                state.setError(LoadDirection.APPEND, null)
                // The result tells the caller whether a boundary request is still pending after
                // this update.
                state.pendingBoundary() != null
            }
            12 -> {
                val state = argument as LoadAccessState
                val refresh = LoadDirection.REFRESH
                state.clearPendingRequest(refresh)
                // A refresh failure is recorded with the fetch error's cause. Prepend and append
                // state are left as they were.
                state.setError(refresh, LoadFailure((captured as FetchError).cause))
                state.pendingBoundary() != null
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val map = argument as MutableMap<Any?, Any?>
                // Removes the entry keyed by the captured object's B field. A missing key leaves
                // the map unchanged.
                map.remove((captured as com.datadog.android.rum.internal.domain.scope.o).B)
                Unit
            }
            14 -> if (argument !== (captured as MessageCode)) argument.toString() else selfLabel
            15 -> {
                SemanticsSetters.setRole(argument as SemanticsScope, (captured as Role).a)
                Unit
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                (argument as MutableList<Float?>).add((captured as FloatProvider).invoke() as Float?)
                true
            }
            17 -> {
                val group = argument as HistoryGroup
                val values = group.values
                val range = captured as IntRange
                var found = false
                // Both ends of the range count. For the range 3..5, the values [1, 4] give true,
                // the values [6, 7] give false, and an empty group gives false.
                for (value in values) {
                    if (range.contains(value)) {
                        found = true
                        break
                    }
                }
                found
            }
            18 -> {
                val scope = argument as LayerPropertyScope
                val shadow = captured as ShadowSpec
                val elevation = shadow.elevation
                // Elevation is multiplied by the scope's density. For example, elevation 4 at
                // density 2.5 sets a shadow elevation of 10.
                scope.setShadowElevation(scope.density * elevation)
                scope.setShape(shadow.shape)
                scope.setClip(shadow.clip)
                scope.setAmbientShadowColor(shadow.ambientColor)
                scope.setSpotShadowColor(shadow.spotColor)
                Unit
            }
            19 -> {
                val scope = argument as LayerPropertyScope
                val element = captured as LayerTransformElement
                scope.setScaleX(element.scaleX)
                scope.setScaleY(element.scaleY)
                scope.setAlpha(element.alpha)
                // Translation and X/Y rotation are always reset to zero here. Only Z rotation
                // comes from the element.
                scope.setTranslationX(0.0f)
                scope.setTranslationY(0.0f)
                scope.setShadowElevation(element.shadowElevation)
                scope.setRotationX(0.0f)
                scope.setRotationY(0.0f)
                scope.setRotationZ(element.rotationZ)
                scope.setCameraDistance(element.cameraDistance)
                scope.setTransformOrigin(element.transformOrigin)
                scope.setShape(element.shape)
                scope.setClip(element.clip)
                scope.setAmbientShadowColor(element.ambientShadowColor)
                scope.setSpotShadowColor(element.spotShadowColor)
                val strategy = element.compositingStrategy
                // The strategy is written only when it differs. The change is recorded by OR-ing
                // 0x80000 into mutatedFields, so an unchanged strategy leaves that bit as it was.
                if (scope.compositingStrategy != strategy) {
                    scope.mutatedFields = scope.mutatedFields or 0x80000
                    scope.compositingStrategy = strategy
                }
                Unit
            }
            20 -> {
                (captured as ResumableContinuation).resumeWith(Result.success(Unit))
                Unit
            }
            21 -> {
                val error = argument as Throwable?
                val mutex = captured as TwiceHandlersMutex
                // Any waiting continuation is cancelled with the given error, which may be null.
                // The field is cleared either way.
                val waiter = mutex.waiter
                if (waiter != null) {
                    waiter.cancel(error)
                }
                mutex.waiter = null
                Unit
            }
            // Orders threads by id. For ids 5 and 9 the result is negative, and for equal ids it
            // is 0.
            22 -> (argument as Thread).id.compareTo((captured as Thread).id)
            23 -> {
                val batchWriter = argument as BatchWriter
                val task = captured as EventWriteTask
                val writer = task.writer as EventWriter
                val event = task.event as EventSink?
                if (writer is NullEventFilter) {
                    LoggerExtensions.log(
                        (task.core as CoreHandle).logger(),
                        LogLevel3.INFO,
                        LogTarget.USER,
                        LogMessages.noOpWriterMessage,
                        null,
                        56
                    )
                    if (event != null) {
                        @Suppress("UNCHECKED_CAST")
                        (task.onNoOpWrite as Function1<Any?, Any?>).invoke(event)
                    }
                } else {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        val payload = (task.eventProvider as Function0<Any?>).invoke()
                        // A false write goes to onWriteError with no exception. onWriteSuccess
                        // runs inside the try, so an exception from it, from the provider or from
                        // write reaches onWriteError(e).
                        if (writer.write(batchWriter, payload, task.eventType as EventType)) {
                            if (event != null) {
                                @Suppress("UNCHECKED_CAST")
                                (task.onWriteSuccess as Function1<Any?, Any?>).invoke(event)
                            }
                        } else {
                            task.onWriteError(null)
                        }
                    } catch (e: Exception) {
                        task.onWriteError(e)
                    }
                }
                Unit
            }
            24 -> {
                val response = argument as ApiResponse
                // The response and the captured events object are wrapped in a NotifyResponseTask
                // of kind 6, which is handed to runBlockingTask.
                CoroutineLaunchers.runBlockingTask(
                    NotifyResponseTask(
                        6,
                        response,
                        captured as com.radiusnetworks.flybuy.sdk.notify.data.events.d,
                        null
                    )
                )
                Unit
            }
            25 -> {
                val intent = argument as Intent
                (captured as NotifyManager).handleNotification(intent)
            }
            26 -> {
                val error = argument as SdkError
                (captured as com.radiusnetworks.flybuy.sdk.notify.analytics.b).invoke(error)
                Unit
            }
            else -> {
                // A null order number returns null without touching the helper. Otherwise the
                // result is the beacon regions for that order.
                val number = argument as Int?
                if (number != null) {
                    val helper = captured as com.radiusnetworks.flybuy.sdk.pickup.helper.g
                    helper.a.orders.getBeaconRegionsForOrder(number)
                } else {
                    null
                }
            }
        }
    }
}
