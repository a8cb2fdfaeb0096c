/*
 * Composable body that emits one row layout node and draws a message frame inside it. The node is
 * filled, tracked by a position callback, offset by offsetX and offsetY, given the frame color as
 * background and tagged for tests. Inside, the frame is clipped to the holder's corner size,
 * draggable on both axes, and paired with a dispose effect that runs the newest click handler.
 * Every startReplaceableGroup is closed in reverse order, and the node's children are composed
 * between startReusableNode and endNode.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.node.ComposeUiNode
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope as LaunchScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Density as ScreenDensity

/**
 * Both drag stop actions share visibilityState, buttonVisible and displayStateState, while
 * innerState and innerScale go to both the position callback and the content.
 */
class AnimatedMessageFrame(
    @JvmField val offsetX: Float,
    @JvmField val offsetY: Float,
    @JvmField val outerHolder: ComposeModifierHolder,
    @JvmField val innerState: StateHolder,
    @JvmField val innerDensity: ScreenDensity,
    @JvmField val innerScale: StateHolder,
    @JvmField val composeView: View,
    @JvmField val visibilityState: StateHolder,
    @JvmField val checkClipped: Boolean,
    @JvmField val buttonVisible: StateHolder,
    @JvmField val onActionButtonClicked: () -> Unit,
    @JvmField val iconScale: Int,
    @JvmField val rightAligned: Boolean,
    @JvmField val menuExpandedState: LaunchScope,
    @JvmField val displayStateState: StateHolder,
    @JvmField val callback: Function1<*, *>
) : Lambda<Unit>(3), Function3<VisibilityScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: VisibilityScope, composer: Composer, changed: Int) {
        val modifier = LayoutModifiers.offsetBy(
            PositionModifiers.onPositioned(
                SizeModifiers.filled,
                FramePositionCallback(outerHolder, innerState, innerDensity, innerScale, composeView, 1)
            ),
            offsetX,
            offsetY
        )
        val frameColor = FrameColors.frameColor
        val modifier2 = ColorModifierElement.background(modifier, frameColor, FrameShapes.defaultShape).testTag("messageFrame")
        // The holder's alignment keys pick the row arrangement and vertical alignment
        val horizontalKey = outerHolder.horizontalAlignment
        // The map is cast untyped, so a missing key or null entry falls back to
        // Arrangements.fallback, and an entry of another type throws ClassCastException.
        val arrangement = (ArrangementByAlignment.map as Map<*, *>)[horizontalKey] as RowArrangement?
            ?: Arrangements.fallback
        val verticalKey = outerHolder.verticalAlignment
        // Same lookup as above, with Alignments.fallback for a missing or null vertical entry.
        val alignment = (VerticalAlignmentByAlignment.map as Map<*, *>)[verticalKey] as RowAlignment?
            ?: Alignments.fallback
        // Opens the outermost group, which the final endReplaceableGroup closes.
        composer.startReplaceableGroup(693286680)
        val measurePolicy = RowMeasurePolicy.create(arrangement, alignment, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        // Density, layout direction and view configuration come from composition locals, so the
        // node follows the surrounding settings.
        val density = composer.consume(LocalDensity) as ScreenDensity
        val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirectionValue
        val viewSettings = composer.consume(LocalViewConfiguration) as ViewSettings
        val factory = ComposeUiNode.Constructor
        val materializer = composableLambdaInstance(-2123382363, true, MaterializedModifierContent(modifier2, 1))
        // Without an applier, reportInvalidApplier runs and a NullPointerException follows, so no
        // node is emitted.
        if (composer.applier == null) {
            CoroutineLauncher.reportInvalidApplier()
            throw NullPointerException()
        }
        // Emit the row layout node and set its properties
        composer.startReusableNode()
        // On first composition the node is built with ComposeUiNode.Constructor, and on later
        // passes the node already in this slot is reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        // These four setters run between disableReusing and enableReusing and bind the measure
        // policy and the three locals to the emitted node.
        ComposerSetters.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
        ComposerSetters.set(composer, density, ComposeUiNode.SetDensity)
        ComposerSetters.set(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
        ComposerSetters.set(composer, viewSettings, ComposeUiNode.SetViewConfiguration)
        composer.enableReusing()
        // Applies modifier2, with its background and test tag, to the node just set up.
        materializer.invoke(UpdateScope(composer), composer, 0)
        // Opened after the node so that it closes before endNode, and what is composed inside
        // becomes the node's content.
        composer.startReplaceableGroup(2058660585)
        val elevation = 0f
        val shape = CornerShapes.rounded(outerHolder.cornerSize)
        val clipped = LayoutModifiers.clipTo(ModifierStart.empty, shape)
        // Only right-aligned frames get the 0.99 alpha layer on top of the corner clip.
        val modifier3 = if (rightAligned) AlphaModifiers.withAlpha(clipped, 0.99f) else clipped
        // Drag handlers are remembered per state holder
        composer.startReplaceableGroup(1157296644)
        val horizontalChanged = composer.changed(visibilityState)
        var horizontalDelta = composer.rememberedValue()
        val empty = Composer.Empty
        // Example: on first composition rememberedValue is Empty, so a handler is made. Later
        // passes with the same visibilityState reuse it, and a different visibilityState replaces
        // it.
        if (horizontalChanged || horizontalDelta === empty) {
            horizontalDelta = DragDeltaHandler(visibilityState, 1)
            composer.updateRememberedValue(horizontalDelta)
        }
        composer.endReplaceableGroup()
        val horizontalState = DragModifiers.rememberState(composer, horizontalDelta as Function1<*, *>)
        val horizontalAxis = DragAxis.Horizontal
        // The horizontal and vertical stop actions take the same four states and differ only in
        // their last argument, which is 0 here and 1 below.
        val horizontalStop = DragStopAction(menuExpandedState, visibilityState, buttonVisible, displayStateState, null, 0)
        val modifier4 = DragModifiers.drag(
            modifier3,
            horizontalState,
            horizontalAxis,
            checkClipped,
            false,
            horizontalStop,
            false,
            184
        )
        // Same remember pattern as the horizontal handler, but keyed on buttonVisible, so each
        // axis's delta handler wraps its own holder.
        composer.startReplaceableGroup(1157296644)
        val verticalChanged = composer.changed(buttonVisible)
        var verticalDelta = composer.rememberedValue()
        if (verticalChanged || verticalDelta === empty) {
            verticalDelta = DragDeltaHandler(buttonVisible, 2)
            composer.updateRememberedValue(verticalDelta)
        }
        composer.endReplaceableGroup()
        val modifier5 = DragModifiers.drag(
            modifier4,
            DragModifiers.rememberState(composer, verticalDelta as Function1<*, *>),
            DragAxis.Vertical,
            checkClipped,
            false,
            DragStopAction(menuExpandedState, visibilityState, buttonVisible, displayStateState, null, 1),
            false,
            184
        )
        val content = composableLambda(
            composer,
            -582408732,
            true,
            MessageFrameContent(innerState, innerScale, outerHolder, callback, iconScale)
        )
        // The shape is the theme's frameShape, and the content color is derived from frameColor.
        BoxMeasurePolicy.render(
            modifier5,
            (composer.consume(ThemeLocals.shapes) as ComposeModifierHolderSet).frameShape,
            frameColor,
            ContentColors.forBackground(frameColor, composer),
            elevation,
            content,
            composer,
            1769856,
            0
        )
        // The dispose callback reads the latest click handler, so a new handler is the one
        // invoked on disposal.
        composer.startReplaceableGroup(1157296644)
        // changed() takes a slot before the two rememberedValue calls, so reordering these three
        // reads would shift which stored value each one gets.
        val callbackChanged = composer.changed(onActionButtonClicked)
        var latestHandler = composer.rememberedValue()
        if (latestHandler === empty) {
            // The one-element array acts as a mutable box: it is stored once, and only slot 0 is
            // swapped when the handler changes.
            latestHandler = arrayOf<() -> Unit>(onActionButtonClicked)
            composer.updateRememberedValue(latestHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val handlers = latestHandler as Array<() -> Unit>
        if (callbackChanged) handlers[0] = onActionButtonClicked
        var disposeEffect = composer.rememberedValue()
        if (disposeEffect === empty) {
            // Example: if handler A is passed first and B later, this callback, built while A was
            // in place, calls B.
            disposeEffect = DisposeCallback({ handlers[0]() }, 5)
            composer.updateRememberedValue(disposeEffect)
        }
        composer.endReplaceableGroup()
        Effects.disposable(Unit, disposeEffect as Function1<*, *>, composer)
        // Closes, in order, the child group, the node and the two groups opened before the node.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
