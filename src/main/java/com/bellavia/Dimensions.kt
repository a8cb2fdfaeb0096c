package com.bellavia

import androidx.compose.runtime.staticCompositionLocalOf
import com.bellavia.ChipotleElevations as Elevations
import com.bellavia.ChipotleMargins

data class Dimensions(
    val margins: ChipotleMargins,
    val cornerRadius: Float = 16f,
    val iconSizes: IconSizes = IconSizes(),
    val elevations: Elevations = Elevations(),
    val collapsingToolbar: CollapsingToolbar = CollapsingToolbar(),
) {
    /** The spacing the screens read: the theme's margins. */
    val spacing: ChipotleMargins get() = margins

    /**
     * The string names the type ChipotleDimensions rather than the class name, and the corner
     * radius goes through Dp.toDpString instead of the raw Float.
     */
    override fun toString(): String =
        "ChipotleDimensions(margins=" + margins + ", cornerRadius=" + Dp.toDpString(cornerRadius) +
            ", iconSizes=" + iconSizes + ", elevations=" + elevations + ", collapsingToolbar=" + collapsingToolbar + ")"
}

/**
 * The dimensions the app's Compose screens read (`consume(LocalDimensions)`): margins after the
 * app's res/values dimens (spacing_standard_one_fourth 4, margin_small 8, margin_medium 16,
 * spacing_standard 16, margin_large 24, margin_x_large 32, padding_xx_large 48).
 */
val AppDimensions = Dimensions(ChipotleMargins(4f, 8f, 16f, 16f, 24f, 32f, 48f))

val LocalDimensions = staticCompositionLocalOf { AppDimensions }
