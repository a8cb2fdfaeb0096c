package com.bellavia

/** The edge of a set of insets that InsetsUtils.insetFor reads. */
enum class InsetSide {
    TOP,
    BOTTOM
}
