package com.bellavia

/**
 * The app theme's composition locals, under the names the screens read them by: its dimensions
 * ([LocalDimensions]) and its typography ([LocalAppTypography]).
 */
object ThemeLocals {
    val dimensions = com.bellavia.LocalDimensions
    val DIMENSIONS = com.bellavia.LocalDimensions
    val LocalDimensions = com.bellavia.LocalDimensions
    val typography = LocalAppTypography
    val TYPOGRAPHY = LocalAppTypography
    val LocalTypography = LocalAppTypography
}
