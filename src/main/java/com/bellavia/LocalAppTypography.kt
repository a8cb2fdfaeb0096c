package com.bellavia

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The typography the app's Compose screens read (`LocalAppTypography.current.body` ...): the
 * app's [AppTypography].
 */
val LocalAppTypography = staticCompositionLocalOf { AppTypography }
