package com.bellavia

/**
 * The splash screen's state: whether the splash is shown.
 */
data class SplashState(val showSplash: Boolean)
