package com.bellavia.ordering.ui.fragment.forgotpassword

import com.bellavia.ActionToSignIn
import com.bellavia.BaseViewModel
import com.bellavia.ordering.enums.ToolbarType

/**
 * No state; the confirmation screen needs only the base navigation.
 */
class UpdatePasswordConfirmationViewModel: BaseViewModel() {

    /**
     * The screen's buttons: true ("done", "add payment method") closes the screen; false
     * ("sign in", after a forgotten password) opens the sign-in screen in its place.
     */
    fun onIhaveAnAccountClick(associateCardDetails: Boolean) {
        navController.popBackStack()
        if (!associateCardDetails) {
            navController.navigate(ActionToSignIn(ToolbarType.CLOSE, "forgot_password"))
        }
    }
}
