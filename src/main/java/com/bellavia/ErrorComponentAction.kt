package com.bellavia

import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentViewModel

/**
 * A row of the error demo: opens the full screen error of one type, in the order of the rows
 * (0 ordering down, 1 no internet, 2 timeout, 3 login), without a toolbar as the app's own error
 * screens are opened.
 */
class ErrorComponentAction(val owner: ErrorComponentViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        val errorType = when (kind) {
            0 -> ErrorType.ONLINE_ORDERING_UNAVAILABLE
            1 -> ErrorType.NO_NETWORK
            2 -> ErrorType.TIMEOUT
            else -> ErrorType.LOGIN
        }
        owner.navController.navigate(ActionToFullscreenError(errorType, ToolbarType.NONE))
    }
}
