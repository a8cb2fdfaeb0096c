/*
 * Places three placeables in a row inside a container of the given height. The start item sits at
 * the left edge, the end item sits flush with the right edge of the max width, and the center item
 * is aligned as configured and then pushed to stay between them. Here clampedX acts as an item's
 * height and clampedY as its width.
 */
package com.bellavia

import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.MeasureScope

internal class ChipLayoutAction(
  private val startPlaceable: ScrollOffsetState,
  private val containerHeight: Int,
  private val centerPlaceable: ScrollOffsetState,
  private val endPlaceable: ScrollOffsetState,
  private val constraints: Long,
  private val density: MeasureScope,
  private val layoutParams: ChipLayoutParams,
) : (PlacementScope) -> Unit {

  override fun invoke(scope: PlacementScope) {
    val startY = (containerHeight - startPlaceable.clampedX) / 2
    scope.place(startPlaceable, x = 0, y = startY)

    val startWidth = startPlaceable.clampedY
    // The start slot takes up at least LayoutDefaults.MinWidth in pixels, even when the start item
    // is narrower.
    val startWithMin = maxOf(density.roundToPx(LayoutDefaults.MinWidth), startWidth)
    val endWidth = endPlaceable.clampedY

    val maxWidth = LayoutConstraints.maxWidth(constraints)
    val centerWidth = centerPlaceable.clampedY
    val defaultCenterX = layoutParams.alignment.align(centerWidth, maxWidth, TextDirection.Ltr)

    // Keep the center item between the start and end items
    val centerX = when {
      // The first branch moves the center item right to startWithMin. The second moves its right
      // edge to maxWidth - endWidth. For example, with maxWidth 300, endWidth 60 and a 100-wide
      // center item aligned to 200, centerX becomes 140. The first branch wins if both apply.
      defaultCenterX < startWithMin -> defaultCenterX + (startWithMin - defaultCenterX)
      defaultCenterX + centerWidth > maxWidth - endWidth -> {
        defaultCenterX + (maxWidth - endWidth - (defaultCenterX + centerWidth))
      }
      else -> defaultCenterX
    }

    val centerY = when (layoutParams.arranger) {
      ContentAlignment.CENTER -> (containerHeight - centerPlaceable.clampedX) / 2
      ContentAlignment.END -> containerHeight - centerPlaceable.clampedX
      else -> 0
    }
    scope.place(centerPlaceable, x = centerX, y = centerY)

    val endX = maxWidth - endPlaceable.clampedY
    val endY = (containerHeight - endPlaceable.clampedX) / 2
    scope.place(endPlaceable, x = endX, y = endY)
  }
}
