/*
 * Finds where the cursor at the end of the selection sits on screen and passes that rectangle to a
 * target. The selection end is first mapped through offsetMapping to a layout offset, then
 * measured against the text layout. The result is converted from local to outer coordinates
 * through the layout coordinates. It is delivered only while conditionalUpdater is still its
 * owner's current value.
 */
package com.bellavia

import androidx.compose.ui.text.TextLayoutResult as DrawState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextRange as TextLayoutConstants

object CursorRectUpdater {
    @JvmStatic
    fun updateCursor(
        eventConsumer: EventConsumer,
        paragraphLayoutCache: TextDelegate,
        drawState: DrawState,
        coordinates: LayoutCoordinates,
        conditionalUpdater: ConditionalUpdater,
        enabled: Boolean,
        offsetMapping: kha
    ) {
        // When disabled, nothing is measured or sent.
        if (enabled) {
            val n = offsetMapping.n(TextLayoutConstants.endOffset(eventConsumer.selection))
            // Three cases. An offset inside the text uses that character's box. An offset at or
            // past the end uses the box of the character before it; for "abc" with n = 3 that is
            // offset 2. Offset 0 on empty text gets a placeholder 1 wide and as tall as the
            // default size.
            val rect = if (n < drawState.layout.input.text.length) {
                drawState.rectForOffset(n)
            } else if (n != 0) {
                val n2 = n - 1
                drawState.rectForOffset(n2)
            } else {
                val defaultWidthCharPair =
                    DefaultWidthCharPair.computeDefaultSize(paragraphLayoutCache.b, paragraphLayoutCache.g, paragraphLayoutCache.h)
                // The low 32 bits of the packed default size are read directly as an Int height.
                val height = (defaultWidthCharPair and 4294967295L).toInt()
                Rect(0f, 0f, 1f, height.toFloat())
            }
            // Offsets and sizes travel as two floats packed in one long: x or width high, y or height low.
            val topLeft = coordinates.R(
                (rect.left.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xFFFFFFFFL)
            )
            // Packs width high and height low, the same way as the offset. For left 10, right 14,
            // top 0, bottom 20 that gives width 4f and height 20f.
            val size = ((rect.right - rect.left).toRawBits().toLong() shl 32) or
                ((rect.bottom - rect.top).toRawBits().toLong() and 0xFFFFFFFFL)
            val rect2 = ResultUnwrapper.rectOf(topLeft, size)
            // An updater that is no longer its owner's current one leaves the target untouched.
            if ((conditionalUpdater.owner.current.get() as ConditionalUpdater?) == conditionalUpdater) {
                conditionalUpdater.target.updateRect(rect2)
            }
        }
    }
}
