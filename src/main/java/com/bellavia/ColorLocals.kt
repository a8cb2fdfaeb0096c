package com.bellavia

import androidx.compose.runtime.staticCompositionLocalOf

/** The theme's colours composition local: the app's [AppColors], as the screens name it. */
object ColorLocals {
    val localColors = staticCompositionLocalOf { AppColors }
    val colors = localColors
    val COLORS = localColors
}
