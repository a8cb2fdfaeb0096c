package com.bellavia

/**
 * The app's selected theme (AppState.appTheme): the default look, or the University look that
 * the screens switch to for university users.
 */
enum class SelectedTheme {
    Default,
    University,
}
