package com.bellavia

import androidx.navigation.NavController
import com.bellavia.ordering.enums.ErrorType

/**
 * Holds the error type a view model's error screen shows (none until one is set) and the
 * NavController the screen attached, which the error screen is reached through.
 */
class ErrorTypeHolder() {
    /** The defaults-mask form the view models build it with: every value at its default. */
    constructor(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) : this()

    var errorType: ErrorType? = null

    var navController: NavController? = null

    fun attach(navController: NavController) {
        this.navController = navController
    }
}
