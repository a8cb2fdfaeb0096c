package com.bellavia

/**
 * Pairs the app context with the selected theme as one immutable value.
 */
data class AppState(
    val appContext: AppContext,
    val appTheme: SelectedTheme
)
