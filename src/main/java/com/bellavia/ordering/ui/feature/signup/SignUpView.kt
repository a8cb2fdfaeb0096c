/*
 * Callbacks SignUpViewModel uses to drive the sign-up screen's loading and success states.
 */
package com.bellavia.ordering.ui.feature.signup

import com.bellavia.ordering.ui.feature.base.Contract

interface SignUpView : Contract.View {

    fun showLoadingIndicator(toShow: Boolean)

    fun showSuccess(didEnrollInLoyalty: Boolean)

    fun signUpSuccessful()

    fun showLoyaltyEnrollmentSuccess()
}
