/*
 * A single-argument function whose behavior is picked by kind. Kinds 0 to 28 each have a case, and
 * any other value falls to the final branch. Each case casts target and the argument to the types
 * it needs, so pairing a kind with the wrong target fails with ClassCastException at its first
 * cast. Some cases return a Boolean test or a looked-up value. Others act for their side effects
 * (Compose layout, drawing and traversal, dispatch to listeners or executors, file and cache
 * operations, counters) and return Unit.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import android.app.Activity
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.view.View

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.LayoutNode
import androidx.core.view.ViewCompat

import com.datadog.android.rum.internal.monitor.DatadogRumMonitor

import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import okhttp3.internal.cache.DiskLruCache
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.geometry.Offset as DurationMath
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope

class MultiCaseLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // Uses reference identity, so an equal but distinct load type does not match.
                return (p0 as LoadRequest).loadType === target
            }
            1 -> {
                val item = p0 as OrderItemSource
                return item.resolve((target as ItemKey).value)
            }
            2 -> {
                val framePerformance = p0 as LayoutNodeDensityDelegate;
                val owner = (target as ComposeViewHost).composeView
                // Nothing is provided unless the owner's insetsListener.g holds at least one
                // element.
                if (owner.insetsListener.g.size() > 0) {
                    val f = WindowInsetRulers.defaults;
                    framePerformance.isDirty = true;
                    val layoutNode = framePerformance.layoutNode;
                    val lookaheadDelegate = layoutNode.y0();
                    // 0x7FFFFFFF7FFFFFFF marks a position that has not been measured yet
                    if (LongMath.areEqual(framePerformance.minConstraints, 9223372034707292159L)) {
                        // Measured values are captured only on the first pass and are kept on
                        // later passes.
                        framePerformance.minConstraints = AnimationFactory.roundToOffset(lookaheadDelegate.d(0L));
                        framePerformance.lastSize = lookaheadDelegate.l()
                    }
                    layoutNode.v0().c0.b()
                    val size = lookaheadDelegate.l();
                    val listener = owner.insetsListener.f;
                    // The size packs width in the high 32 bits and height in the low 32 bits. For
                    // example, 0x0000019000000320 gives width 400 and height 800.
                    val width = (size shr 32).toInt();
                    val height = size.toInt()
                    // For every ruler type, the current and maximum values are always provided.
                    // Source and target values are provided only while that inset is animating.
                    for (rulerType in WindowInsetRulers.rulers) {
                        // The listener must hold an entry for every ruler type, because a missing
                        // one throws here.
                        val state = listener.get(rulerType)!! as InsetValues
                        val ruler = rulerType as InsetRulerDef
                        WindowInsetRulers.provide(framePerformance, ruler.current, state.currentValues, width, height);
                        if (state.animating.value as Boolean) {
                            WindowInsetRulers.provide(framePerformance, state.sourceRuler, state.sourceValues, width, height);
                            WindowInsetRulers.provide(framePerformance, state.targetRuler, state.targetValues, width, height)
                        }

                        WindowInsetRulers.provide(framePerformance, ruler.maximum, state.maximumValues, width, height);
                    }
                    // The Rect at each index of h supplies left, top, right and bottom for the
                    // RectRulers at the same index of i, so i must be at least as long as h.
                    val h = owner.insetsListener.h;
                    if (h.isNotEmpty()) {
                        val i = owner.insetsListener.i;
                        val list = h.content
                        val count = h.size;
                        var index = 0
                        while (index < count) {
                            val windowInsets = list[index] as MutableValueState
                            val inset = i[index] as RectRulers;
                            val rect = windowInsets.value as Rect;
                            framePerformance.provideRuler(inset.left(), rect.left.toFloat());
                            framePerformance.provideRuler(inset.top(), rect.top.toFloat());
                            framePerformance.provideRuler(inset.right(), rect.right.toFloat());
                            framePerformance.provideRuler(inset.bottom(), rect.bottom.toFloat());
                            index++;
                        }
                    }
                }
                return Unit
            }
            3 -> {
                val layoutCoordinates = p0 as ResourceRequest;
                val storage = target as IntKeyTableStorage;
                return storage.get(layoutCoordinates.key)
            }
            4 -> {
                val lookaheadDelegate2 = p0 as ResourceRequest
                return ResourceResolver.resolve(lookaheadDelegate2, target as Resources);
            }
            5 -> {
                val graphicsLayerScope = p0 as InputScope?;
                val geometryUtils = target as DrawScopeOwner;
                return DrawScopeAction(geometryUtils, 0)
            }
            6 -> {
                val layoutNodeLayoutDelegate = p0 as LayoutDensity;
                val layoutNode2 = target as LayoutNode;
                layoutNode2.Y(layoutNodeLayoutDelegate)
                return Unit
            }
            7 -> {
                // Uses equals, so two nulls compare as equal.
                return p0 == target;
            }
            8 -> {
                val loadState = p0 as HistoryResult
                val adapterState = target as AdapterState
                // Without deferral, every listener is called right away. Iterating the
                // CopyOnWriteArrayList walks a snapshot, so listeners added or removed during
                // dispatch do not affect this pass.
                if (!(adapterState.deferDispatch.value as Boolean)) {
                    val listenerList = adapterState.listeners as CopyOnWriteArrayList<Function1<Any?, Any?>>
                    val listenerListIterator = listenerList.iterator()
                    while (listenerListIterator.hasNext()) {
                        listenerListIterator.next()(loadState)
                    }
                } else {
                    val handler = adapterState.mainHandler.value as Handler;
                    val runnable = adapterState.dispatchRunnable;
                    // Removing the earlier post first leaves at most one runnable queued, and it
                    // delivers only the newest state. For example, three quick updates before the
                    // main thread runs deliver just the third.
                    handler.removeCallbacks(runnable)
                    (runnable.pending as AtomicReference<Any?>).set(loadState)
                    handler.post(runnable)
                }
                return Unit
            }
            9 -> {
                val queue = target as BoundedTaskQueue
                return BoundedTaskQueue.enqueue(queue, p0)
            }
            10 -> {
                val rect2 = p0 as androidx.compose.ui.geometry.Rect
                val yq = target as CallbackHolder2
                // When the holder is not attached, the rect is dropped and no coroutine starts.
                if (yq.isAttached) {
                    yq.coroutineScope().launch(block = Continuation2(7, yq, rect2, null))
                }
                return Unit
            }
            11 -> {
                val contentDrawScope = p0 as ContentDrawScope
                val function2 = target as DrawBlock
                // The block draws first and the content draws after it, so the content appears on
                // top.
                function2.invoke(contentDrawScope)
                contentDrawScope.drawContent()
                return Unit
            }
            12 -> {
                val cause = p0 as Throwable?
                ((target as ChannelHolder).channel as CloseableChannel).close(null)
                return Unit
            }
            13 -> {
                val cause = p0 as Throwable?
                (target as CompletableSignal).complete(null)
                return Unit
            }
            14 -> {
                val hSVToColor = p0 as LabColor
                // Lightness and alpha are clamped to 0..1, and both Lab components to -0.5..0.5,
                // before the color is built. For example, lightness 1.2 becomes 1 and componentA
                // -0.7 becomes -0.5. The Lab color is then converted into the target color space.
                var lightness = hSVToColor.lightness
                if (lightness < 0f) lightness = 0f
                if (lightness > 1f) lightness = 1f
                var componentA = hSVToColor.componentA
                if (componentA < -0.5f) componentA = -0.5f
                if (componentA > 0.5f) componentA = 0.5f
                var componentB = hSVToColor.componentB
                if (componentB < -0.5f) componentB = -0.5f
                if (componentB > 0.5f) componentB = 0.5f
                var alpha = hSVToColor.alpha
                if (alpha < 0f) alpha = 0f
                if (alpha > 1f) alpha = 1f
                var colorColor = ColorTokens3(lightness, componentA, componentB, alpha, ColorChannels.labSpace).value.toLong();
                colorColor = ColorTokens3(colorColor.toULong()).convert(
                    target as ColorChannel
                ).value.toLong();
                return ColorTokens3(colorColor.toULong())
            }
            15 -> {
                val layoutParams = p0 as LayerScope
                val outlineColors = target as LayerTransform
                // The origin is set if either pivot is given, and a missing axis defaults to 0.5,
                // the center. For example, pivotX 0.2 with pivotY NaN gives origin (0.2, 0.5).
                if (!outlineColors.pivotX.isNaN() || !outlineColors.pivotY.isNaN()) {
                    val pivotX = outlineColors.pivotX;
                    var originX = 0.5f
                    if (!pivotX.isNaN()) originX = pivotX;
                    var originY = 0.5f
                    val pivotY = outlineColors.pivotY;
                    if (!pivotY.isNaN()) originY = pivotY;
                    layoutParams.setTransformOrigin(TransformOrigin(originX, originY))
                }
                // NaN means leave the property as it is, so only the fields that are set are
                // applied.
                if (!outlineColors.translationX.isNaN()) layoutParams.translationX = outlineColors.translationX
                if (!outlineColors.translationY.isNaN()) layoutParams.translationY = outlineColors.translationY
                if (!outlineColors.rotationX.isNaN()) layoutParams.rotationX = outlineColors.rotationX
                if (!outlineColors.rotationY.isNaN()) layoutParams.rotationY = outlineColors.rotationY
                if (!outlineColors.rotationZ.isNaN()) layoutParams.rotationZ = outlineColors.rotationZ
                if (!outlineColors.cameraDistance.isNaN()) layoutParams.cameraDistance = outlineColors.cameraDistance
                // As with the pivot, a scale given on one axis only resets the other axis to 1.
                if (!outlineColors.scaleX.isNaN() || !outlineColors.scaleY.isNaN()) {
                    val scaleX = outlineColors.scaleX;
                    var newScaleY = 1f;
                    var newScaleX = 1f
                    if (!scaleX.isNaN()) newScaleX = scaleX;
                    val scaleY = outlineColors.scaleY;
                    if (!scaleY.isNaN()) newScaleY = scaleY;
                    layoutParams.scaleX = newScaleX
                    layoutParams.scaleY = newScaleY
                }
                if (!outlineColors.alpha.isNaN()) layoutParams.alpha = outlineColors.alpha
                return Unit
            }
            16 -> {
                val typedException = p0 as TypedException
                val setPoints = target as CredentialRequestHandler
                // The error is handed to the handler's executor, so it is reported on that
                // executor's thread, not the caller's.
                setPoints.executor().execute(CredentialErrorTask(
                    setPoints, typedException,
                    0
                ));
                return Unit
            }
            17 -> {
                val typedMessageException = p0 as TypedMessageException
                val getPoints = target as CredentialCreatePasswordController
                // Like case 16, the error task runs on the controller's executor.
                getPoints.executor.execute(CredentialCreateErrorTask(
                    0, getPoints,
                    typedMessageException
                ));
                return Unit
            }
            18 -> {
                val state = (target as StateEventItem2).state.value
                // True when the argument differs from the current state value, compared with
                // equals.
                return p0 != state
            }
            19 -> {
                val ledgerTrial = p0 as LayerScope
                val state: StateEventItem = target as StateEventItem
                // The state value is read on every call, so the layer alpha follows its latest
                // number.
                ledgerTrial.alpha = (state.value as Number).toFloat()
                return Unit
            }
            20 -> {
                val sspSlotSet = p0 as String?
                if (sspSlotSet != null) {
                    val delegate = (target as DatadogRumMonitor).e
                    val sspSlot = delegate.entries.get(sspSlotSet) as AppSession?
                    if (sspSlot != null) {
                        sspSlot.spanCounter.incrementAndGet()
                    }
                }
                return Unit
            }
            21 -> {
                val valueGroup = p0 as Map.Entry<*, *>
                val trackedObjects = target as Collection<*>
                val textField = valueGroup.value as View
                val viewProperties = ViewCompat.a
                // True only when the view's transition name is in the target collection.
                return trackedObjects.contains(ViewTransitions.getTransitionName(
                    textField
                ))
            }
            22 -> {
                val iOException = p0 as IOException
                val cache = target as DiskLruCache
                val emptyBytes = ByteArrays.empty
                // Any IOException marks the journal as failed; the exception itself is not
                // examined.
                cache.journalFailed = true
                return Unit
            }
            23 -> {
                val traversalNode = p0 as TraversalNode;
                // A detached node skips its whole subtree. An attached node first visits its
                // pending child with a fresh visitor of the same kind, then clears both pending
                // links and continues.
                return if (!traversalNode.delegate.isAttached) {
                    TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    val child = traversalNode.pendingChild
                    if (child != null) {
                        val context = target as TraversalContext;
                        val childNode = child as TraversalNode;
                        val visitor = MultiCaseLambda(
                            context,
                            23
                        );
                        if (visitor.invoke(childNode) == TraversalAction.ContinueTraversal) {
                            // The child's descendants are walked only when the child itself
                            // reports ContinueTraversal.
                            ComposeUtils.traverseDescendants(childNode, visitor)
                        }
                    }
                    traversalNode.pendingChild = null
                    traversalNode.pendingParent = null
                    TraversalAction.ContinueTraversal
                }
            }
            24 -> {
                val file = p0 as File;
                // True only for files that the crash report settings describe as type
                // "startupcrash".
                return CrashReportFiles.describe(
                    file,
                    (target as CrashReportStore).settings
                ).type == "startupcrash"
            }
            25 -> {
                // listFiles returns null when the path is not a directory or cannot be read.
                return (p0 as File).listFiles(target as FileFilter)
            }
            26 -> {
                val file2 = p0 as File
                val file3 = target as File
                // renameTo reports failure by returning false rather than throwing.
                return file2.renameTo(file3)
            }
            27 -> {
                val duration = (p0 as DurationMath).packedValue
                (target as PerformanceTracker).metrics.recorder.record(duration)
                return Unit
            }
            28 -> {
                val weakReference = p0 as WeakReference<*>
                val activity = target as Activity;
                // True when the reference is cleared or points to this activity. It is false only
                // when it holds some other live object.
                return if (weakReference.get() != null && weakReference.get() != activity) false else true
            }
            else -> {
                // compareAndSet lets only the first caller on any thread emit. Every later call
                // returns without emitting.
                if (StartupGate.triggered.compareAndSet(false, true)) {
                    (target as ConfigStore).emit(Unit)
                }
                return Unit
            }
        }
    }
}
