/*
 * Measures a text field's content for Compose layout, reusing the previous text layout when
 * nothing that affects it has changed. Measuring reads the cached layout from textState outside
 * snapshot observation, then either rebuilds a DrawState from the cached paragraphs or lays text
 * out anew through textState.textDelegate. A changed result is published to textState, onMeasured
 * and TextFieldUtils, and an offset in dp plus first and last baselines are reported. The
 * intrinsic-width path refreshes the delegate's layout and returns its rounded-up max intrinsic
 * width.
 */
package com.bellavia

import androidx.compose.ui.text.TextLayoutResult as DrawState
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.unit.Dp as DpValue

/**
 * lineMode 1 makes measurement store the first line's baseline as the offset; every other value
 * stores zero.
 */
class TextMeasurePolicy(
    val textState: TextInputState,
    val onMeasured: (DrawState) -> Unit,
    val fontResolver: EventConsumer,
    val layoutFactory: OffsetMapper,
    val density: DensityConverter,
    val lineMode: Int
) : MeasurePolicy {
    /**
     * Returns a measure result sized by the chosen DrawState, whose size Long holds width in its
     * high 32 bits and height in its low 32 bits.
     */
    override fun g(
        scope: LayoutMeasureScope,
        list: List<Measurable>,
        constraints: Long
    ): LayoutMeasureResult {
        // Read the current layout without recording a snapshot read
        val snapshot = SnapshotSupport.current()
        val readObserver = snapshot?.readObserver()
        val previousSnapshot = SnapshotSupport.enterNonObservable(snapshot)
        // restoreNonObservable runs in finally so the snapshot's observation state is put back
        // even when currentLayout throws.
        val currentRuler = try {
            textState.currentLayout()
        } finally {
            SnapshotSupport.restoreNonObservable(snapshot, previousSnapshot, readObserver)
        }
        // With no cached layout, as on the first pass, the reuse branch is skipped and text is
        // laid out fresh.
        val previousLayoutResult = currentRuler?.result
        val previousResult = textState.textDelegate
        val layoutDirection = scope.getLayoutDirection()
        val overflowType = previousResult.overflowType
        val softWrap = previousResult.softWrap
        val maxLines = previousResult.maxLines
        val layoutResult = run {
            if (previousLayoutResult != null) {
                val cachedIntrinsicSize = previousLayoutResult.paragraphs
                val cachedLayoutInput = previousLayoutResult.input
                val nextText = previousResult.text
                val nextStyle = previousResult.style
                val nextPlaceholders = previousResult.placeholders
                val nextLayoutDensity = previousResult.density
                val nextFontFamilyResolver = previousResult.fontFamilyResolver
                // Reuse the previous layout while its input and constraints still match
                if (!cachedIntrinsicSize.intrinsics.hasStaleFonts()) {
                    val previousLayout = cachedLayoutInput.text
                    val previousLayoutInput = cachedLayoutInput.constraints
                    // Max width and height are compared only when soft wrap is on or overflow type
                    // is 2; otherwise the fresh path ignores the max width and uses Int.MAX_VALUE.
                    if (previousLayout == nextText &&
                        cachedLayoutInput.style.hasSameLayoutAttributes(nextStyle) &&
                        cachedLayoutInput.placeholders == nextPlaceholders &&
                        cachedLayoutInput.maxLines == maxLines &&
                        cachedLayoutInput.softWrap == softWrap &&
                        cachedLayoutInput.overflowType == overflowType &&
                        cachedLayoutInput.density == nextLayoutDensity &&
                        cachedLayoutInput.layoutDirection == layoutDirection &&
                        cachedLayoutInput.fontFamilyResolver == nextFontFamilyResolver &&
                        Constraints2.minWidth(constraints) == Constraints2.minWidth(previousLayoutInput) &&
                        (!softWrap && overflowType != 2 ||
                            Constraints2.maxWidth(constraints) == Constraints2.maxWidth(previousLayoutInput) &&
                            Constraints2.maxHeight(constraints) == Constraints2.maxHeight(previousLayoutInput))
                    ) {
                        // The reused input takes the delegate's current style, which only needs
                        // the same layout attributes, together with the new constraints.
                        val paragraphInput = ParagraphInput(
                            cachedLayoutInput.text, previousResult.style,
                            cachedLayoutInput.placeholders, cachedLayoutInput.maxLines, cachedLayoutInput.softWrap,
                            cachedLayoutInput.overflowType, cachedLayoutInput.density, cachedLayoutInput.layoutDirection,
                            cachedLayoutInput.fontFamilyResolver, constraints
                        )
                        // Example: cached width 120.3 and height 40.0 round up to 121 and 40,
                        // packed as (121 shl 32) or 40, then passed through
                        // Constraints3.constrain.
                        val i = CursorUtils.ceilToInt(cachedIntrinsicSize.width)
                        val j = Constraints3.constrain(
                            constraints,
                            (CursorUtils.ceilToInt(cachedIntrinsicSize.height).toLong() and 0xFFFFFFFFL) or (i.toLong() shl 32)
                        )
                        return@run DrawState(paragraphInput, cachedIntrinsicSize, j)
                    }
                }
            }
            // Fresh path: refresh the delegate's layout for the current direction before reading
            // its intrinsics.
            previousResult.updateLayout(layoutDirection)
            val j = Constraints2.minWidth(constraints)
            // Width is capped at the constraint's max only when wrapping or overflow type 2
            // applies and that max is bounded; otherwise it is Int.MAX_VALUE.
            val i = if ((softWrap || overflowType == 2) && Constraints2.hasBoundedWidth(constraints)) {
                Constraints2.maxWidth(constraints)
            } else {
                Int.MAX_VALUE
            }
            // Without soft wrap, overflow type 2 limits the text to one line.
            val i2 = if (softWrap || overflowType != 2) maxLines else 1
            // Example: min 0, max 200 and max intrinsic width 150.2 give 151, while an intrinsic
            // width of 300 is clamped to 200; equal min and max skip the intrinsic read.
            val k = if (!(j == i)) {
                val layout = previousResult.layout
                if (layout == null) {
                    throw IllegalStateException("layoutIntrinsics must be called first")
                }
                val ceilToInt = CursorUtils.ceilToInt(layout.maxIntrinsicWidth())
                ceilToInt.coerceIn(j, i)
            } else {
                i
            }
            val mulTextItemGroup = previousResult.layout
            if (mulTextItemGroup == null) {
                throw IllegalStateException("layoutIntrinsics must be called first")
            }
            // The paragraph is laid out within width k and the incoming max height.
            val narrowLayout = ParagraphLayout(
                mulTextItemGroup,
                TextWrapper.createConstraints(0, k, 0, Constraints2.maxHeight(constraints)),
                i2,
                previousResult.overflowType
            )
            val minWidth = narrowLayout.width
            val minHeight = narrowLayout.height
            // The paragraph's rounded-up size, width high and height low, is passed through
            // Constraints3.constrain to give the reported size.
            val boundedSize = Constraints3.constrain(
                constraints,
                (CursorUtils.ceilToInt(minWidth).toLong() shl 32) or
                        (CursorUtils.ceilToInt(minHeight).toLong() and 0xFFFFFFFFL)
            )
            val nextText2 = previousResult.text
            val nextStyle2 = previousResult.style
            val nextPlaceholders2 = previousResult.placeholders
            val nextMaxLines = previousResult.maxLines
            val nextSoftWrap = previousResult.softWrap
            val nextOverflowType = previousResult.overflowType
            val nextLayoutDensity = previousResult.density
            val nextFontFamilyResolver = previousResult.fontFamilyResolver
            return@run DrawState(
                ParagraphInput(
                    nextText2, nextStyle2,
                    nextPlaceholders2, nextMaxLines, nextSoftWrap, nextOverflowType,
                    nextLayoutDensity, layoutDirection, nextFontFamilyResolver, constraints
                ), narrowLayout, boundedSize
            )
        }
        val newSize = layoutResult.size
        // Unpack the width from the high 32 bits and the height from the low 32 bits.
        val width = (newSize shr 32).toInt()
        val height = (newSize and 0xFFFFFFFFL).toInt()
        val resultLayout = layoutResult
        // A changed result is published once: stored with the previous coordinates, marked not
        // stale, passed to onMeasured, then announced through TextFieldUtils.
        if (previousLayoutResult != resultLayout) {
            val nextCoordinates: LayoutCoordinates? = currentRuler?.coordinates
            val newLayout = LayoutCoordinateMapper(resultLayout, nextCoordinates)
            val mutableLayoutCache = textState.layoutResultState as SnapshotMutableValue<Any?>
            mutableLayoutCache.setValue(newLayout)
            textState.layoutStale = false
            onMeasured.invoke(resultLayout)
            TextFieldUtils.notifyLayoutChange(textState, fontResolver, layoutFactory)
        }
        val yOffset = if (lineMode == 1) {
            resultLayout.paragraphs.lineBaseline(0)
        } else {
            0.0f
        }
        // The offset is rounded up to an Int before density converts it to dp.
        val height2 = density.toDp(CursorUtils.ceilToInt(yOffset))
        val next2 = textState.offsetState
        val mutableDpState = next2 as SnapshotMutableValue<Any?>
        mutableDpState.setValue(DpValue(height2))
        // Alignment lines carry the first and last baselines rounded to the nearest integer.
        val alignmentLineMap = mapOf(
            PreloadedFonts.HEADER_FONT to Math.round(resultLayout.firstBaseline),
            PreloadedFonts.BODY_FONT to Math.round(resultLayout.lastBaseline)
        )
        return scope.layout(width, height, alignmentLineMap, ComposeActionLambda(24))
    }

    /**
     * Ignores the height argument and the children, returning the delegate's max intrinsic width
     * rounded up after refreshing its layout from the coordinator; it throws if no layout exists.
     */
    override fun b(
        scope: IntrinsicLayoutScope,
        list: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        val it = (scope as NodeCoordinator).x.V
        textState.textDelegate.updateLayout(it)
        val layout = textState.textDelegate.layout
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return CursorUtils.ceilToInt(layout.maxIntrinsicWidth())
    }
}
