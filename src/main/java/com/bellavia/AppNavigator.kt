package com.bellavia

/**
 * The screen an extra is activated from (a terms event's activateExtraHost, an extra card's type):
 * the home screen or the extras list.
 */
enum class AppNavigator {
    HOME,
    EXTRAS,
}
