package com.bellavia

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Compose's background modifier in the form the decompiled callers use: the colour as Compose's
 * Color or as its packed Long value (Color is an inline class, so Java passes the Long).
 */
object BackgroundModifiers {
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
}
