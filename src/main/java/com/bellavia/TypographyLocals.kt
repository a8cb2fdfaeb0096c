package com.bellavia

/** The theme's typography composition local ([LocalAppTypography]), as the screens name it. */
object TypographyLocals {
    val localTypography = LocalAppTypography
    val LOCAL_TYPOGRAPHY = LocalAppTypography
    val local = LocalAppTypography
}
