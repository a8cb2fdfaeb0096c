/*
 * Places items side by side, then divider and indicator content, and scrolls toward the selected
 * index when it changes. Each item's offset and advance are kept in dp as SizeRange entries, which
 * the indicator lambda and the scroll target both read.
 */
package com.bellavia

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class IndicatorLayoutBlock(
    private val startOffset: Int,
    private val items: ArrayList<ScrollOffsetState>,
    private val measurer: Resolver,
    private val itemContent: Function2<*, *, *>,
    private val state: IndicatorState,
    private val index: Int,
    private val constraints: Constraints2,
    private val widthRef: Ref.IntRef,
    private val heightRef: Ref.IntRef,
    private val indicatorContent: Function3<*, *, *, *>
) : (LayoutPlacementScope) -> Unit {
    override fun invoke(p1: LayoutPlacementScope) {
        val indicatorBounds = ArrayList<SizeRange>()

        // Each item advances x by its clampedY: startOffset 16 with values 100 and 80 puts items
        // at 16 and 116.
        var currentOffset = startOffset
        items.forEach { rdb ->
            LayoutPlacementScope.place(p1, rdb, currentOffset, 0)
            indicatorBounds += SizeRange(
                offset = p1.toDp(currentOffset),
                size = p1.toDp(rdb.clampedY)
            )

            currentOffset += rdb.clampedY
        }

        // Dividers get the full row width and sit on the bottom edge, at y = height minus their
        // clampedX.
        measurer.resolveAll(TabRowSlot.Divider, itemContent).forEach { measurable ->
            val dividerCons = constraints.copy(
                minWidth = widthRef.element,
                maxWidth = widthRef.element,
                minHeight = 0
            )
            val rdb = measurable.measure(dividerCons)
            LayoutPlacementScope.place(p1, rdb, 0, heightRef.element - rdb.clampedX)
        }

        // Built only after the loop, so the captured indicatorBounds list is complete.
        val indicatorDrawScopeRef = composableLambdaInstance(
            -586464725,
            true,
            ComposeLambdaDispatcher2(22, indicatorContent, indicatorBounds)
        )
        measurer.resolveAll(TabRowSlot.Indicator, indicatorDrawScopeRef).forEach { measurable ->
            val width = widthRef.element
            val height = heightRef.element
            if (!((width >= 0) and (height >= 0))) {
                LayoutErrors.fail("width and height must be >= 0")
            }
            val dividerCons = Constraints3.create(width, width, height, height)
            val rdb = measurable.measure(dividerCons)
            LayoutPlacementScope.place(p1, rdb, 0, 0)
        }

        val scrollState = state.scrollState
        // An index past the recorded bounds is remembered but causes no scroll.
        if (state.lastIndex == null || state.lastIndex != index) {
            state.lastIndex = index
            indicatorBounds.getOrNull(index)?.let {
                val lastBound = indicatorBounds.last()
                val viewport = measurer.roundToPx(lastBound.offset + lastBound.size) + startOffset
                val maxScroll = viewport - scrollState.maxValue.getIntValue()
                // The upper bound works out to scrollState.maxValue: bounds ending at 300 px plus
                // startOffset 20 give viewport 320, maxValue 100 gives maxScroll 220, so an item
                // at 150 px targets 100.
                val itemStart = measurer.roundToPx(it.offset).coerceIn(0, maxOf(viewport - maxScroll, 0))

                // No coroutine is launched when the scroll is already at the target.
                if (scrollState.getCurrentValue() != itemStart) {
                    state.scope.launch(block = MultiSuspendLambda2(
                            state,
                            itemStart,
                            null,
                            4
                        ))
                }
            }
        }
    }
}
