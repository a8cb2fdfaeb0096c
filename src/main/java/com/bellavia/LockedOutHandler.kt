package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * A re-authentication that came back locked out: tells the customer the account is temporarily
 * locked, with the dialog the sign-in shows on a lockout (LoginSubmitAction).
 */
fun handleLockedOut(viewModel: BaseViewModel) {
    viewModel.dialogEvents.setValue(
        DialogState(
            title = StringResourceHolder(R.string.verify_temporarily_locked),
            message = StringResourceHolder(R.string.verify_temporarily_locked_body),
            positiveButton = StringResourceHolder(R.string.okay),
        )
    )
}
