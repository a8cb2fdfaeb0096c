/*
 * Callbacks ForgotPasswordViewModel uses to show progress and success.
 */
package com.bellavia.ordering.ui.feature.account.password

import com.bellavia.ordering.ui.feature.base.Contract

interface ForgotPasswordView : Contract.View {
    fun showLoadingIndicator(toShow: Boolean)
    fun showSuccess()
}
