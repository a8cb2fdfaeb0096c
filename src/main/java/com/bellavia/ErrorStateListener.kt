/*
 * Turns an observed full-screen error state into the one the screen draws. The view model's error
 * type picks a title, subtitle and button string. A copy of the incoming state carrying these, the
 * cross icon and the logo flag is then written back into the view model's state holder.
 */
package com.bellavia

import androidx.lifecycle.Observer
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel

/**
 * FullScreenErrorViewModel's state observer (kind 0, the only one used): each state it sees gets
 * the texts and icon of the view model's ErrorType; an unchanged state is dropped by the holder, so
 * this settles after one update.
 */
class ErrorStateListener(val viewModel: FullScreenErrorViewModel, val kind: Int) : Observer<FullScreenErrorState> {

    override fun onChanged(value: FullScreenErrorState) {
        // Each error type maps to a triple of string ids, unpacked as title, subtitle and button
        // in that order; for example TIMEOUT gives the timeout heading, the timeout subheading and
        // the timeout action text.
        val (title, subtitle, button) = when (viewModel.errorType) {
            ErrorType.NO_NETWORK -> Triple(R.string.error_no_connection_heading, R.string.error_no_connection_subheading, R.string.error_try_again)
            ErrorType.TIMEOUT -> Triple(R.string.error_timeout_heading, R.string.error_timeout_subheading, R.string.error_timeout_action)
            ErrorType.LOGIN -> Triple(R.string.error_401_unauthorized_heading, R.string.error_401_unauthorized_subheading, R.string.error_try_again)
            // Its texts come from the app-disabled strings rather than the error ones, and it is
            // the only type for which showLogo below comes out true.
            ErrorType.ONLINE_ORDERING_UNAVAILABLE -> Triple(R.string.app_disabled_title_one, R.string.app_disabled_subheading_one, R.string.app_disabled_button_one)
            ErrorType.GIGYA_OFFLINE -> Triple(R.string.error_5xx_heading, R.string.error_5xx_subheading, R.string.error_5xx_action)
            ErrorType.IN_STORE -> Triple(R.string.error_unexpected_heading, R.string.error_unexpected_subheading, R.string.error_try_again)
        }
        // Fields of the incoming state that the copy does not name are kept as they were; the
        // icon, the icon flag and the primary-button flag are the same for every error type.
        viewModel.stateHolder.setValue(
            value.copy(
                title = StringResourceHolder(title),
                subtitle = StringResourceHolder(subtitle),
                primaryButtonText = StringResourceHolder(button),
                iconResource = R.drawable.ic_error_x,
                showIcon = true,
                showPrimaryButton = true,
                showLogo = viewModel.errorType == ErrorType.ONLINE_ORDERING_UNAVAILABLE,
            )
        )
    }
}
