/*
 * Wraps Compose's Modifier.padding so callers pass raw floats, which become Dp values. Each method
 * returns the given modifier with one padding element appended and leaves the input as it was. The
 * overloads differ only in how many lengths they take and whether a defaults mask applies; those
 * of the same shape share one body, so any of them gives the same padding. The private dp helper
 * is the single place where a masked length turns into zero.
 */
package com.bellavia

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Compose's padding modifier in the forms the decompiled callers use: lengths as plain dp floats,
 * and where a defaults mask follows, each set bit means that length takes its default, 0.dp (for
 * the horizontal/vertical form bit 1 is horizontal and bit 2 vertical; for the four-sides form
 * bits 1, 2, 4 and 8 are start, top, end and bottom).
 */
object PaddingModifiers {
    /**
     * With defaults 3 and bit 2, 3 and 2 is 2, which is nonzero, so the length becomes 0 dp
     * whatever value was passed; with defaults 1 the same bit gives 0 and the value is kept.
     */
    private fun dp(value: Float, defaults: Int, bit: Int) = Dp(if (defaults and bit != 0) 0f else value)

    /**
     * Applies the same length to all four sides.
     */
    @JvmStatic
    fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /**
     * Pads horizontally only; top and bottom stay at zero.
     */
    @JvmStatic
    fun horizontalPadding(modifier: Modifier, horizontal: Float): Modifier = modifier.padding(horizontal = Dp(horizontal))

    /**
     * Positional padding(Dp, Dp) means horizontal then vertical, so start and end get the first
     * value and top and bottom the second.
     */
    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(Dp(horizontal), Dp(vertical))

    @JvmStatic
    fun paddingHorizontalVertical(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(Dp(horizontal), Dp(vertical))

    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(Dp(horizontal), Dp(vertical))

    /**
     * With defaults 2, horizontal 8 and vertical 4 give 8 dp at start and end and 0 dp at top and
     * bottom.
     */
    @JvmStatic
    fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    @JvmStatic
    fun paddingDefault(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    @JvmStatic
    fun paddingHorizontalDefault(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    @JvmStatic
    fun paddingSymmetricDefault(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    @JvmStatic
    fun paddingSymmetricMasked(modifier: Modifier, horizontal: Float, vertical: Float, defaults: Int): Modifier =
        modifier.padding(dp(horizontal, defaults, 1), dp(vertical, defaults, 2))

    /**
     * Start and end follow layout direction, so in a right-to-left layout start is the right edge.
     */
    @JvmStatic
    fun paddingEach(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    /**
     * Defaults 9 sets bits 1 and 8, so start and bottom become 0 dp while top and end keep their
     * values.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))

    @JvmStatic
    fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))

    @JvmStatic
    fun paddingEachDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))

    @JvmStatic
    fun paddingSides(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Modifier =
        modifier.padding(dp(start, defaults, 1), dp(top, defaults, 2), dp(end, defaults, 4), dp(bottom, defaults, 8))
}
