/*
 * Callbacks the reset view model uses to report loading and success.
 */
package com.bellavia.ordering.ui.feature.account.password

import com.bellavia.ordering.ui.feature.base.Contract

interface ResetPasswordView : Contract.View {
    fun showLoadingIndicator(toShow: Boolean)
    fun showSuccess()
}
