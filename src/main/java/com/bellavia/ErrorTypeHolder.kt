package com.bellavia

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType

/**
 * Holds the error type a view model's error screen shows (none until one is set) and the
 * NavController the screen attached, through which notifyError shows the error screen.
 */
class ErrorTypeHolder() {
    /** The defaults-mask form the view models build it with: every value at its default. */
    constructor(@Suppress("UNUSED_PARAMETER") defaultsMask: Int) : this()

    var errorType: ErrorType? = null

    var navController: NavController? = null

    fun attach(navController: NavController) {
        this.navController = navController
    }

    /**
     * Shows the full-screen error for the screen's error type, as GigyaErrorHandler does for its
     * own; nothing happens before a NavController is attached.
     */
    fun notifyError(provider: ErrorTypeProvider) {
        navController?.navigate(
            R.id.action_to_fullscreen_error,
            bundleOf("errorState" to provider.errorType, "toolbarType" to ToolbarType.NONE),
        )
    }
}
