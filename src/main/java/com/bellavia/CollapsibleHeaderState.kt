/*
 * Tracks a header node's selected and active state and drives two animations from it: a color
 * animatable built once on attach from the given colors or theme defaults, and a Dp animatable
 * created at construction. Construction wires in a nested scroll connection node, attach launches
 * a coroutine kept in job, and launchAnimations starts two more coroutines on the node's scope.
 * collectInteractions resets the active flag and then collects the interaction stream, suspending
 * while it emits.
 */
package com.bellavia

import androidx.compose.ui.graphics.Color as ColorTokens3
import androidx.compose.ui.unit.Dp as DpValue
import androidx.compose.animation.core.Animatable as AnimationController
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.VectorConverter

class CollapsibleHeaderState constructor(
    var isSelected: Boolean,
    var dataSource: InteractionStream,
    var sheetConfig: HeaderColors?,
    var minimumPeekHeight: MeasureFactory,
) : LayoutNode2(), LifecycleNode {

    val nestedScrollConnection: ScrollConnectionNode
    var isScrollToLeftRequested: Boolean
    var heightAnimation: AnimationController<ColorTokens3, AnimationVector4D>? = null
    val offsetAnimation: AnimationController<DpValue, AnimationVector1D>
    var activeSize = HeaderDefaults.activeSize
    var inactiveSize = HeaderDefaults.inactiveSize
    var job: ExceptionHandlingCoroutine? = null

    init {
        nestedScrollConnection = ScrollConnectionNode(
            ScrollConnectionState(),
            NodeLambda(this, 11),
        )
        delegate(nestedScrollConnection)
        isScrollToLeftRequested = false
        // Because the flag was set false on the line above, this start value is always
        // inactiveSize at construction.
        offsetAnimation = AnimationController(
            DpValue(if (!isScrollToLeftRequested || !isSelected) inactiveSize else activeSize),
            DpValue.VectorConverter,
        )
    }

    override fun onAttach() {
        job = coroutineScope.launchCoroutine(block = HeaderNodeLambda(this, null, 2))
        // Guarded by the null check, so a second attach keeps the existing animatable and its
        // current value.
        if (heightAnimation == null) {
            // Falls back to the theme's colors when no configuration was given
            val config = sheetConfig ?: HeaderDefaults.colors(
                currentValueOf(ListContext.localThemeColors),
                currentValueOf(ThemeTokenLocals.localThemeTokens),
            )
            // Picks the start color: unselected whenever isSelected is false, otherwise active if
            // isScrollToLeftRequested is set, else selected.
            val height = if (!isSelected) {
                config.unselectedColor
            } else if (isScrollToLeftRequested) {
                config.activeColor
            } else {
                config.selectedColor
            }
            val animationSpec = ValueConverter(
                ComposeNodeUpdater.colorToVector,
                MultiCaseLambda(ColorTokens3.colorSpaceOf(height), 14),
            )
            heightAnimation = AnimationController(
                ColorTokens3(height),
                animationSpec,
            )
        }
    }

    override fun shouldAutoInvalidate(): Boolean = false

    fun launchAnimations() {
        coroutineScope.launchCoroutine(block = HeaderNodeLambda(this, null, 0))
        coroutineScope.launchCoroutine(block = HeaderNodeLambda(this, null, 1))
    }

    /**
     * Throws ClassCastException if dataSource is not a MutableInteractionStream, and returns only
     * when the events flow completes.
     */
    suspend fun collectInteractions() {
        isScrollToLeftRequested = false
        val interactions = ArrayList<Any?>()
        (dataSource as MutableInteractionStream).events.collect(
            InteractionCollector(7, interactions, this),
        )
    }
}
