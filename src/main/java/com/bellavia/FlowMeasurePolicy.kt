/*
 * Measures and places children in rows along a horizontal main axis. measureLines walks the
 * measurables once, asks LineBreakCalculator after each item whether a line ends or measuring
 * stops, and sums line heights into a cross-axis total. measure passes the placeables and the
 * arrays it is given to FlowPlacer. mainAxisSize, crossAxisFor and arrangeMainAxis supply each
 * child's width, its height and its position in a row.
 */
package com.bellavia

import androidx.compose.ui.layout.MeasureScope

class FlowMeasurePolicy(
    val horizontalArrangement: HorizontalArranger,
    val verticalArrangement: Arranger,
    val mainAxisSpacing: Float,
    val crossAxisAlignment: VerticalCrossAxisAlignment,
    val crossAxisArrangementSpacing: Float,
    val maxItemsInMainAxis: Int,
    val maxLines: Int,
    val overflow: OverflowPolicy
) : FlowLayoutPolicy {

    override fun mainAxisSize(placeable: ScrollOffsetState): Int {
        return placeable.getOffsetX()
    }

    override fun arrangeMainAxis(
        totalSize: Int,
        size: IntArray,
        result: IntArray,
        density: MeasureScope
    ) {
        horizontalArrangement.arrange(density, totalSize, size, density.getLayoutDirection(), result)
    }

    override fun crossAxisFor(placeable: ScrollOffsetState): Int {
        return placeable.getOffsetY()
    }

    override fun measure(
        placeables: Array<ScrollOffsetState>,
        scope: MeasureScope,
        crossAxisMin: IntArray,
        mainAxisMin: Int,
        crossAxisMax: Int,
        constraints: IntArray,
        offset: Int,
        length: Int,
        maxElementLength: Int
    ): LayoutResult {
        val direction = TextDirection.Ltr
        val placer = FlowPlacer(
            constraints, offset, length, maxElementLength, placeables, this, crossAxisMax,
            direction, crossAxisMin)
        // Reports mainAxisMin by crossAxisMax as the layout size with no alignment lines;
        // FlowPlacer does the actual placement when the layout is placed.
        return scope.layout(mainAxisMin, crossAxisMax, emptyMap(), placer)
    }

    override fun constraintWith(
        crossAxisMin: Int,
        crossAxisMax: Int,
        maxElementLength: Int,
        alternate: Boolean
    ): Long {
        val defaultPolicy: BoxMeasurePolicy = BoxMeasurePolicyHolder.DEFAULT
        if (!alternate) {
            return Constraints3.create(
                crossAxisMin, crossAxisMax, 0, maxElementLength)
        }
        return FlowUtils.createConstraints(crossAxisMin, crossAxisMax, 0, maxElementLength)
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is FlowMeasurePolicy) {
                // The two Float spacings are compared through DpUtils.dpEquals and everything else
                // with ==, so hashCode must fold the same eight values to stay consistent.
                if (horizontalArrangement == other.horizontalArrangement &&
                    verticalArrangement == other.verticalArrangement &&
                    DpUtils.dpEquals(mainAxisSpacing, other.mainAxisSpacing) &&
                    crossAxisAlignment == other.crossAxisAlignment &&
                    DpUtils.dpEquals(crossAxisArrangementSpacing, other.crossAxisArrangementSpacing) &&
                    maxItemsInMainAxis == other.maxItemsInMainAxis &&
                    maxLines == other.maxLines &&
                    overflow == other.overflow
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starts from the hash of true, the fixed horizontal flag shown by toString, then folds
        // the eight properties in equals order with multiplier 31; overflow is added last without
        // a final multiply.
        var result = true.hashCode() * 31
        result = (horizontalArrangement.hashCode() + result) * 31
        result = (verticalArrangement.hashCode() + result) * 31
        result = DataClassHelpers.hashFloat(mainAxisSpacing, result, 31)
        result = (crossAxisAlignment.hashCode() + result) * 31
        result = DataClassHelpers.hashFloat(crossAxisArrangementSpacing, result, 31)
        result = DataClassHelpers.hashInt(maxItemsInMainAxis, result, 31)
        result = DataClassHelpers.hashInt(maxLines, result, 31)
        return overflow.hashCode() + result
    }

    override fun toString(): String {
        return "FlowMeasurePolicy(isHorizontal=true, horizontalArrangement=" + horizontalArrangement +
            ", verticalArrangement=" + verticalArrangement +
            ", mainAxisSpacing=" + DpUtils.dpToString(mainAxisSpacing) +
            ", crossAxisAlignment=" + crossAxisAlignment +
            ", crossAxisArrangementSpacing=" + DpUtils.dpToString(crossAxisArrangementSpacing) +
            ", maxItemsInMainAxis=" + maxItemsInMainAxis + ", maxLines=" + maxLines +
            ", overflow=" + overflow + ")"
    }

    companion object {
        /**
         * Returns the total cross-axis size of the wrapped lines without the trailing gap. offset
         * is the available main-axis length. crossAxisMin is the gap before each item after the
         * first on a line, and mainAxisMin is the gap after each finished line. The item count
         * packed alongside is dropped on return.
         */
        @JvmStatic
        fun measureLines(
            measurables: List<Measurable>,
            offset: Int,
            crossAxisMin: Int,
            mainAxisMin: Int,
            crossAxisMax: Int,
            maxElementLength: Int,
            overflow: OverflowPolicy
        ): Int {
            // Packed pair: high 32 bits hold the total cross size, low 32 bits the item count.
            val packedResult: Long
            if (measurables.isEmpty()) {
                packedResult = IntPair.pack(0, 0)
            } else {
                val a: Long = Constraints3.create(0, offset, 0, Int.MAX_VALUE)
                val layoutCache: LineBreakCalculator = LineBreakCalculator(
                    crossAxisMax, overflow, a, maxElementLength,
                    crossAxisMin, mainAxisMin)
                // The first item is measured without a leading gap, since nothing precedes it on
                // its line; its cross size is taken for the full available length offset.
                val ld: Measurable? = measurables.getOrNull(0) as Measurable?
                var x: Int = if (ld != null) ld.crossSizeFor(offset) else 0
                var currentMainAxisSize: Int = if (ld != null) ld.mainSizeFor(x) else 0
                val hasNext: Boolean = measurables.size > 1
                val a3: Long = IntPair.pack(
                    offset, Int.MAX_VALUE)
                val en = if (ld == null) null else IntPair(
                    IntPair.pack(currentMainAxisSize, x))
                var totalCrossSize = 0
                val measureLine: ExpansionState = layoutCache.evaluate(
                    hasNext, 0, a3,
                    en, 0, 0, 0, false, false)
                if (!measureLine.stop) {
                    val size: Int = measurables.size
                    var remainingWidth: Int = offset
                    var itemIndex: Int = 0
                    var nextIndex: Int = 0
                    var lineStart: Int = 0
                    var lineCount: Int = 0
                    var maxCrossAxisSize: Int = 0
                    while (itemIndex < size) {
                        // Each pass charges the current item to the line and records the tallest
                        // cross size so far. It then measures the next item ahead of time,
                        // including its leading gap, so the calculator can decide whether it still
                        // fits.
                        remainingWidth -= currentMainAxisSize
                        nextIndex = itemIndex + 1
                        maxCrossAxisSize = maxOf(maxCrossAxisSize, x)
                        val ld2: Measurable? = measurables.getOrNull(nextIndex) as Measurable?
                        x = if (ld2 != null) ld2.crossSizeFor(offset) else 0
                        currentMainAxisSize = if (ld2 != null) ld2.mainSizeFor(x) + crossAxisMin else 0
                        // Advancing by two only serves hasNext2, which tells whether an item
                        // exists after the one just measured; itemIndex is reset to nextIndex at
                        // the bottom, so the loop still steps one item at a time.
                        itemIndex += 2
                        val hasNext2 = itemIndex < measurables.size
                        val itemCount = nextIndex - lineStart
                        val a4: Long = IntPair.pack(
                            remainingWidth, Int.MAX_VALUE)
                        val en2 = if (ld2 == null) null else IntPair(IntPair.pack(currentMainAxisSize, x))
                        val measureLine2: ExpansionState = layoutCache.evaluate(
                            hasNext2, itemCount, a4, en2, lineCount, totalCrossSize, maxCrossAxisSize, false, false)
                        // Example: with a line gap of 8, lines whose tallest items are 40 and 30
                        // add 48 and 38, giving 86, and the final subtraction leaves 78. A line's
                        // height counts only when the calculator reports a break for it.
                        if (measureLine2.lineBreak) {
                            totalCrossSize = maxCrossAxisSize + mainAxisMin + totalCrossSize
                            val line = layoutCache.nextLineIndicator(measureLine2, ld2 != null, lineCount, totalCrossSize, remainingWidth, itemCount)
                            // The item that begins the new line has no gap before it, so the gap
                            // added when it was measured is taken back.
                            currentMainAxisSize -= crossAxisMin
                            lineCount++
                            if (measureLine2.stop) {
                                // When measuring stops, an overflow indicator that is present and
                                // not ignored adds its cross size, the low 32 bits of its packed
                                // size, plus one line gap.
                                if (line != null) {
                                    val packedValue: Long = line.packedSize
                                    if (!line.ignored) {
                                        totalCrossSize += (packedValue and 0xFFFFFFFFL).toInt() + mainAxisMin
                                    }
                                }
                                break
                            }
                            lineStart = nextIndex
                            maxCrossAxisSize = 0
                            remainingWidth = offset
                        }
                        itemIndex = nextIndex
                    }
                    // One trailing gap is removed because every finished line added one; nextIndex
                    // is the number of items consumed.
                    packedResult = IntPair.pack(totalCrossSize - mainAxisMin, nextIndex)
                } else {
                    // If the calculator stops before the first item, the result is only the
                    // overflow indicator's cross size, or zero when there is none, with no items
                    // counted.
                    val line2: IntPair? = overflow.indicatorSize(
                        0, 0, if (ld != null) true else false)
                    packedResult = IntPair.pack(if (line2 != null) (line2.packedValue and 0xFFFFFFFFL).toInt() else 0, 0)
                }
            }
            return (packedResult shr 32).toInt()
        }
    }
}
