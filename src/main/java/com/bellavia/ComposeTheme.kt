/*
 * Adds Modifier extension functions that each append one layout element through then: size bounds,
 * fractional fill on one axis, padding in several shapes, and alignment on a vertical, horizontal
 * or combined axis. For the most common arguments, fill and alignment return shared element
 * instances held as vals on the object. Other arguments allocate a new element. Each call returns
 * a new chain, so elements apply in the order the calls are written.
 */
package com.bellavia

import androidx.compose.ui.Modifier

object ComposeTheme {

    /**
     * Both bounds default to NaN and are passed unchanged to PaddingFixedSize, so a caller may
     * give only min, only max, or neither.
     */
    fun Modifier.sizeIn(
        min: Float = Float.NaN,
        max: Float = Float.NaN,
    ): Modifier = this.then(
        PaddingFixedSize(min, max)
    )

    /**
     * fillHorizontal returns this instance for a fraction of exactly 1f. For example,
     * fillHorizontal(0.5f) builds AlignmentRatioElement(Axis.Horizontal, 0.5f), while
     * fillHorizontal(1f) reuses this one.
     */
    val sizeInRange: AlignmentRatioElement = AlignmentRatioElement(
        Axis.Horizontal,
        1f
    )

    fun Modifier.fillHorizontal(
        fraction: Float
    ): Modifier = this.then(
        if (fraction == 1f) sizeInRange else AlignmentRatioElement(
            Axis.Horizontal,
            fraction
        )
    )

    /**
     * This is the vertical counterpart, reused only when fraction equals 1f exactly, so a value
     * such as 0.9999f still allocates.
     */
    val sizeInRange2: AlignmentRatioElement = AlignmentRatioElement(
        Axis.Vertical,
        1f
    )

    fun Modifier.fillVertical(
        fraction: Float,
    ): Modifier = this.then(
        if (fraction == 1f) sizeInRange2 else AlignmentRatioElement(
            Axis.Vertical,
            fraction
        )
    )

    val fillVerticalDefault: AlignmentRatioElement = AlignmentRatioElement(
        Axis.Both,
        1f
    )

    /**
     * One value is repeated for all four sides in start, top, end, bottom order, so padding(8f,
     * 4f) from the next overload passes 8f, 4f, 8f, 4f.
     */
    fun Modifier.padding(
        all: Float,
    ): Modifier = this.then(
        PaddingRaw(
            all,
            all,
            all,
            all,
            true,
        )
    )

    fun Modifier.padding(
        horizontal: Float,
        vertical: Float,
    ): Modifier = this.then(
        PaddingRaw(
            horizontal,
            vertical,
            horizontal,
            vertical,
            true,
        )
    )

    /**
     * Because end and bottom have defaults, a two-argument call resolves to the
     * horizontal/vertical overload instead, which is preferred since it needs no defaults.
     */
    fun Modifier.padding(
        start: Float,
        top: Float,
        end: Float = Float.NaN,
        bottom: Float = Float.NaN,
    ): Modifier = this.then(
        PaddingRaw(
            start,
            top,
            end,
            bottom,
            true,
        )
    )

    /**
     * Unlike the general overloads, this and the vertical variants zero the other axis and pass a
     * sixth argument: 10 for horizontal and 5 for vertical.
     */
    fun Modifier.paddingHorizontal(
        value: Float,
    ): Modifier = this.then(
        PaddingRaw(
            value,
            0f,
            value,
            0f,
            true,
            10,
        )
    )

    /**
     * Start is passed as NaN, top and bottom as 0f, and only end carries the value.
     */
    fun Modifier.paddingEnd(
        value: Float = Float.NaN,
    ): Modifier = this.then(
        PaddingRaw(
            Float.NaN,
            0f,
            value,
            0f,
            true,
            10,
        )
    )

    fun Modifier.paddingVertical(
        value: Float,
    ): Modifier = this.then(
        PaddingRaw(
            0f,
            value,
            0f,
            value,
            true,
            5
        )
    )

    fun Modifier.paddingTopBottom(
        top: Float = Float.NaN,
        bottom: Float = Float.NaN,
    ): Modifier = this.then(
        PaddingRaw(
            0f,
            top,
            0f,
            bottom,
            true,
            5
        )
    )

    fun Modifier.paddingVerticalInset(
        value: Float,
    ): Modifier = this.then(
        PaddingRaw(
            0f,
            value,
            0f,
            value,
            false,
            5
        )
    )

    /**
     * Like paddingVerticalInset, this passes false as the fifth argument, but it passes no sixth
     * argument; only start is required.
     */
    fun Modifier.paddingRaw(
        start: Float,
        top: Float = Float.NaN,
        end: Float = Float.NaN,
        bottom: Float = Float.NaN,
    ): Modifier = this.then(
        PaddingRaw(
            start,
            top,
            end,
            bottom,
            false
        )
    )

    /**
     * This uses exactly the arguments the else branch of verticalAlign would build for
     * verticalSecondary, so the shared and fresh paths stay equal; keep both in step when changing
     * the axis or the 24.
     */
    val paddingTopBottomElement: SuspendNodeElement = SuspendNodeElement(
        Axis.Vertical,
        FragmentResultLauncherFactory(ExtrasColors.verticalSecondary, 24),
        ExtrasColors.verticalSecondary
    )

    // Cached elements are reused for the two common alignments
    fun Modifier.verticalAlign(
        gravity: AlignmentVertical = ExtrasColors.verticalDefault,
    ): Modifier = this.then(
        when (gravity) {
            ExtrasColors.verticalDefault -> verticalAlignElement
            ExtrasColors.verticalSecondary -> paddingTopBottomElement
            else -> SuspendNodeElement(
                Axis.Vertical,
                FragmentResultLauncherFactory(gravity, 24),
                gravity
            )
        }
    )

    val verticalAlignElement: SuspendNodeElement = SuspendNodeElement(
        Axis.Vertical,
        FragmentResultLauncherFactory(ExtrasColors.verticalDefault, 24),
        ExtrasColors.verticalDefault
    )

    /**
     * This makes the same choice over Axis.Both, with shared elements for bothDefault and
     * bothSecondary and 25 passed to the factory.
     */
    fun Modifier.align(
        gravityValue: AlignmentKey = ExtrasColors.bothDefault,
    ): Modifier = this.then(
        when (gravityValue) {
            ExtrasColors.bothDefault -> paddingVerticalInsetElement
            ExtrasColors.bothSecondary -> paddingRawDefault
            else -> SuspendNodeElement(
                Axis.Both,
                FragmentResultLauncherFactory(gravityValue, 25),
                gravityValue
            )
        }
    )

    val paddingVerticalInsetElement: SuspendNodeElement = SuspendNodeElement(
        Axis.Both,
        FragmentResultLauncherFactory(ExtrasColors.bothDefault, 25),
        ExtrasColors.bothDefault
    )

    val paddingRawDefault: SuspendNodeElement = SuspendNodeElement(
        Axis.Both,
        FragmentResultLauncherFactory(ExtrasColors.bothSecondary, 25),
        ExtrasColors.bothSecondary
    )

    /**
     * Takes no argument; the when switches on ExtrasColors.horizontalDefault itself, and every
     * horizontal element passes 23.
     */
    fun Modifier.horizontalAlign(): Modifier = this.then(
        when (ExtrasColors.horizontalDefault) {
            ExtrasColors.horizontalDefault -> fillHorizontalElement
            ExtrasColors.horizontalSecondary -> paddingVerticalElement
            else -> SuspendNodeElement(
                Axis.Horizontal,
                FragmentResultLauncherFactory(ExtrasColors.horizontalDefault, 23),
                ExtrasColors.horizontalDefault
            )
        }
    )

    val fillHorizontalElement: SuspendNodeElement = SuspendNodeElement(
        Axis.Horizontal,
        FragmentResultLauncherFactory(ExtrasColors.horizontalDefault, 23),
        ExtrasColors.horizontalDefault
    )

    val paddingVerticalElement: SuspendNodeElement = SuspendNodeElement(
        Axis.Horizontal,
        FragmentResultLauncherFactory(ExtrasColors.horizontalSecondary, 23),
        ExtrasColors.horizontalSecondary
    )
}
