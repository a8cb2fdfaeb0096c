/*
 * Places the parts of a row inside a Compose placement pass in one of two modes. With no action
 * placeable in resRef it lays everything out statically; otherwise it moves that placeable between
 * two alignments and positions by yGap and puts the text rows below it. Throughout, clampedY
 * serves as a horizontal extent, clampedX as a vertical one, and xPosition as a vertical size.
 * Headline placeables are centred vertically, the title group follows them from the start edge,
 * and supporting and headlineAfter are packed against layoutWidth.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.MeasureScope
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * resRef is read on each invocation, so setting or clearing its element switches the mode on the
 * next placement pass.
 */
class LayoutRowPlacer(
    val resRef: Ref.ObjectRef<ScrollOffsetState?>,
    val layoutInfo: RowLayoutInfo,
    height: Int,
    val actionGap: Int,
    val measureScope: MeasureScope,
    val layoutWidth: Int,
    val availableWidth: Int,
    val titleActionPlaceable: ScrollOffsetState,
    val titlePlaceable: ScrollOffsetState?,
    val headlineBeforePlaceable: ScrollOffsetState?,
    val headlineAfterPlaceable: ScrollOffsetState?,
    val overlinePlaceable: ScrollOffsetState?,
    val supportingPlaceable: ScrollOffsetState?,
    val trailingPlaceable: ScrollOffsetState,
    val leadingPlaceable: ScrollOffsetState?,
    val yGap: Float
) : (Any?) -> Unit {

    override fun invoke(placementScope: Any?) {
        // Any argument other than a PlacementScope throws ClassCastException.
        val placementScope = placementScope as PlacementScope
        var xPosition: Int

        val res = resRef.element

        if (res == null) {
            val density = measureScope.density
            PlacementScope.i(placementScope, trailingPlaceable, 0L)

            // This is the room left above leadingPlaceable, which is later placed at this y:
            // availableWidth 120 and a leading clampedX of 40 give 80.
            xPosition = availableWidth - (leadingPlaceable?.clampedX ?: 0)

            // The margin value is scaled by density and rounded, so 8 at density 2.75 gives 22 px.
            val titleMarginPx = (layoutInfo.titleMargin.value() * density).roundToInt()

            if (headlineBeforePlaceable != null) {
                // Centres the headline vertically in xPosition: (80 - 24) / 2 = 28.
                val headlineBeforeY =
                    Math.round((1 + 0.0f) *
                            ((xPosition - headlineBeforePlaceable.clampedX) / 2.0f))
                with(placementScope) { headlineBeforePlaceable.placeRelative(
                    0,
                    headlineBeforeY
                ) }
            }

            if (overlinePlaceable != null) {
                with(placementScope) { overlinePlaceable.placeRelative(
                    headlineBeforePlaceable?.clampedY ?: 0,
                    titleMarginPx
                ) }
            }

            // Used as an x offset: the title starts after the headlineBefore and overline widths,
            // for example 48 + 30 = 78.
            val titleY =
                (headlineBeforePlaceable?.clampedY ?: 0) +
                        (overlinePlaceable?.clampedY ?: 0)

            // titleActionPlaceable and titlePlaceable get the same position, so they overlap.
            with(placementScope) { titleActionPlaceable.placeRelative(
                titleY,
                titleMarginPx
            ) }

            if (titlePlaceable != null) {
                with(placementScope) { titlePlaceable.placeRelative(
                    titleY,
                    titleMarginPx
                ) }
            }

            if (supportingPlaceable != null) {
                // End-aligned just before headlineAfter: layoutWidth 360, headlineAfter 48 and
                // supporting 80 give x 232.
                with(placementScope) { supportingPlaceable.placeRelative(
                    layoutWidth -
                            (headlineAfterPlaceable?.clampedY ?: 0) -
                            supportingPlaceable.clampedY,
                    titleMarginPx
                ) }
            }

            if (headlineAfterPlaceable != null) {
                val headlineAfterY =
                    Math.round((1 + 0.0f) *
                            ((xPosition - headlineAfterPlaceable.clampedX) / 2.0f))
                with(placementScope) { headlineAfterPlaceable.placeRelative(
                    layoutWidth - headlineAfterPlaceable.clampedY,
                    headlineAfterY
                ) }
            }

            if (leadingPlaceable != null) {
                // leadingPlaceable sits at x 0, directly below the xPosition band.
                with(placementScope) { leadingPlaceable.placeRelative(
                    0,
                    xPosition
                ) }
            }
        } else {
            // The action row's position is interpolated by yGap between two alignments
            val horizontalOffset = measureScope.run { layoutInfo.verticalPadding.roundToPx() }
            // verticalPadding in px plus actionGap is one end of the action's y range.
            val actionTop = horizontalOffset + actionGap

            val actionPlaceable = resRef.element as ScrollOffsetState
            // In this mode the text rows start at this y, below the action placeable, whatever
            // yGap is.
            val actionGapWithPadding = actionPlaceable.clampedX + actionGap

            val layoutDirection = measureScope.layoutDirection
            val textAlignment = layoutInfo.alignment

            // place, unlike placeRelative, does not mirror in right-to-left layouts, so
            // trailingPlaceable stays at the origin.
            with(placementScope) { trailingPlaceable.place(
                0,
                0
            ) }

            xPosition = availableWidth - (leadingPlaceable?.clampedX ?: 0)

            if (headlineBeforePlaceable != null) {
                val offset =
                    Math.round((1 + 0.0f) *
                            ((xPosition - headlineBeforePlaceable.clampedX) / 2.0f))
                with(placementScope) { headlineBeforePlaceable.placeRelative(
                    0,
                    offset
                ) }
            }

            val actionY = interpolateInt(yGap, actionTop, actionGap)

            // Because the action is positioned with place, the start-side headline width is picked
            // by direction here: headlineBefore for Ltr, headlineAfter otherwise.
            val startOffset =
                if (layoutDirection == LayoutDirection.Ltr) {
                    if (headlineBeforePlaceable != null) headlineBeforePlaceable.clampedY else 0
                } else {
                    if (headlineAfterPlaceable != null) headlineAfterPlaceable.clampedY else 0
                }

            // Aligns within the space between the two headlines: layoutWidth 360 with headlines of
            // 48 leaves 264, and centring a 100 px action gives 82, plus startOffset 48 = 130.
            val startX = textAlignment.horizontalAlignment.align(
                actionPlaceable.clampedY,
                layoutWidth -
                        (headlineBeforePlaceable?.clampedY ?: 0) -
                        (headlineAfterPlaceable?.clampedY ?: 0),
                layoutDirection
            ) + startOffset

            val targetAlignment = AlignmentUtils.targetAlignment(textAlignment)
            val actionHeight = actionPlaceable.clampedY
            val alignmentSpace = layoutWidth -
                    (headlineBeforePlaceable?.clampedY ?: 0) -
                    (headlineAfterPlaceable?.clampedY ?: 0)

            // The x blends startX and the target alignment's position by yGap; the cast throws
            // ClassCastException if targetAlignment returns anything other than a
            // HorizontalAligner.
            with(placementScope) { actionPlaceable.place(
                interpolateInt(
                    yGap,
                    startX,
                    (targetAlignment as HorizontalAligner).align(
                        actionHeight,
                        alignmentSpace,
                        layoutDirection
                    ) + startOffset
                ),
                actionY,
                0.0f
            ) }

            if (overlinePlaceable != null) {
                with(placementScope) { overlinePlaceable.placeRelative(
                    headlineBeforePlaceable?.clampedY ?: 0,
                    actionGapWithPadding
                ) }
            }

            // Same horizontal chain as the static mode, but the overline, title and supporting
            // rows all take actionGapWithPadding as their y.
            val headlineOffset =
                (headlineBeforePlaceable?.clampedY ?: 0) +
                        (overlinePlaceable?.clampedY ?: 0)

            with(placementScope) { titleActionPlaceable.placeRelative(
                headlineOffset,
                actionGapWithPadding
            ) }

            if (titlePlaceable != null) {
                with(placementScope) { titlePlaceable.placeRelative(
                    headlineOffset,
                    actionGapWithPadding
                ) }
            }

            if (supportingPlaceable != null) {
                with(placementScope) { supportingPlaceable.placeRelative(
                    layoutWidth - (headlineAfterPlaceable?.clampedY ?: 0) - supportingPlaceable.clampedY,
                    actionGapWithPadding
                ) }
            }

            if (headlineAfterPlaceable != null) {
                val centerY =
                    Math.round((1 + 0.0f) *
                            ((xPosition - headlineAfterPlaceable.clampedX) / 2.0f))
                with(placementScope) { headlineAfterPlaceable.placeRelative(
                    layoutWidth - headlineAfterPlaceable.clampedY,
                    centerY
                ) }
            }

            if (leadingPlaceable != null) {
                with(placementScope) { leadingPlaceable.placeRelative(
                    0,
                    xPosition
                ) }
            }
        }
    }
}
