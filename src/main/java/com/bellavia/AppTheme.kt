package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The app's Compose theme as a composable: provides the same locals as ComposeScreen (dimensions,
 * typography, colours) and composes the content inside them.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalDimensions provides AppDimensions,
        LocalAppTypography provides AppTypography,
        ColorLocals.localColors provides AppColors,
        content = content,
    )
}
