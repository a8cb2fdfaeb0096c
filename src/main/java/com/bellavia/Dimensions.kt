package com.bellavia

data class Dimensions(
    val margins: Margins,
    val cornerRadius: Float = 16f,
    val iconSizes: IconSizes = IconSizes(),
    val elevations: Elevations = Elevations(),
    val collapsingToolbar: CollapsingToolbar = CollapsingToolbar(),
) {
    /**
     * The string names the type ChipotleDimensions rather than the class name, and the corner
     * radius goes through DimensionValues.format instead of the raw Float.
     */
    override fun toString(): String =
        "ChipotleDimensions(margins=" + margins + ", cornerRadius=" + DimensionValues.format(cornerRadius) +
            ", iconSizes=" + iconSizes + ", elevations=" + elevations + ", collapsingToolbar=" + collapsingToolbar + ")"
}
