package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.bellavia.ordering.R

/**
 * The colours of the splash screen: its background is the app's background colour.
 */
object SplashColors {
    val background: Color
        @Composable get() = colorResource(R.color.background)
}
