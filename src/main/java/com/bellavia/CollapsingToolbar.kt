package com.bellavia

/** The collapsing toolbar's part of the theme's [Dimensions]; nothing reads a value from it. */
class CollapsingToolbar {
    override fun toString(): String = "ChipotleCollapsingToolbar()"
}
