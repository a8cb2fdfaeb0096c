/*
 * Lets Java code build Compose layout modifiers. Each function chains one size, padding or
 * wrap-content modifier onto the Modifier it is given and returns the new chain. Lengths arrive as
 * plain dp floats and are wrapped in Dp before the library call. The wrap-content helpers pick
 * their alignment from a bit mask. The only shared value is the FILL_MAX_SIZE constant, which is
 * built once.
 */
package com.bellavia

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Compose's size and padding modifiers in the form the decompiled callers use: lengths as plain dp
 * floats (Java cannot name the library's Dp-taking functions), and the wrap-content alignments
 * with the defaults mask the compiler passed (bit 1: the alignment takes its default).
 */
object ComposeHost {
    /** The whole incoming width and height. */
    @JvmField
    val FILL_MAX_SIZE: Modifier = Modifier.fillMaxSize()

    /**
     * The fraction scales the incoming maximum: 1f takes all of it and 0.5f takes half.
     */
    @JvmStatic
    fun fillMaxSize(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxSize(fraction)

    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /**
     * This makes the same call as fillMaxWidth, and fillHorizontal below is a third name for it.
     */
    @JvmStatic
    fun fillWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun fillHorizontal(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

    @JvmStatic
    fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

    @JvmStatic
    fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    @JvmStatic
    fun withSize(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /**
     * Width and height are set separately, so 40f and 24f give a 40 by 24 dp box, while size and
     * withSize make it square.
     */
    @JvmStatic
    fun fixedSize(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))

    /**
     * The one value pads top and bottom alike, and start and end stay at zero.
     */
    @JvmStatic
    fun paddingVertical(modifier: Modifier, vertical: Float): Modifier = modifier.padding(vertical = Dp(vertical))

    @JvmStatic
    fun paddingTopBottom(modifier: Modifier, top: Float, bottom: Float): Modifier =
        modifier.padding(top = Dp(top), bottom = Dp(bottom))

    /**
     * Bit 1 of defaults overrides align. With Top, defaults 1 gives CenterVertically and defaults
     * 0 keeps Top. A null align also falls back to the centre.
     */
    @JvmStatic
    fun wrapContentHeight(modifier: Modifier, align: Alignment.Vertical?, defaults: Int): Modifier =
        modifier.wrapContentHeight(if (defaults and 1 != 0 || align == null) Alignment.CenterVertically else align)

    @JvmStatic
    fun wrapHeight(modifier: Modifier, align: Alignment.Vertical?, defaults: Int): Modifier =
        modifier.wrapContentHeight(if (defaults and 1 != 0 || align == null) Alignment.CenterVertically else align)

    /**
     * This follows the same mask rule as wrapContentHeight, with CenterHorizontally as the
     * fallback.
     */
    @JvmStatic
    fun wrapContentWidth(modifier: Modifier, align: Alignment.Horizontal?, defaults: Int): Modifier =
        modifier.wrapContentWidth(if (defaults and 1 != 0 || align == null) Alignment.CenterHorizontally else align)

    @JvmStatic
    fun wrapContentSize(modifier: Modifier): Modifier = modifier.wrapContentSize()
}
