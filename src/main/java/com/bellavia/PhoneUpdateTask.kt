/*
 * Runs one phone-number update on the view model's coroutine scope. The captured profile's number
 * goes through digitsOnly to loginManager, and the result selects one outcome. A success marks the
 * form updated, posts the wallet dialog and tracks the saved event. A verification error opens the
 * verify screen, an in-use error posts a dialog and sets the field error, and any other error
 * except a cancellation flags the failure and shows the generic error. Whatever branch ran, the
 * progress flag is cleared at the end.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo
import kotlinx.coroutines.CoroutineScope
import com.bellavia.ErrorCode
import com.bellavia.CancellationError
import com.bellavia.AppError
import com.bellavia.Failure
import com.bellavia.UpdatePhoneNumberState

/**
 * PhoneNumberViewModel's phone update (SuspendActionLambda2's phone case): saves the
 * number of the state captured at submit and handles the verification / in-use errors.
 */
class PhoneUpdateTask(
    private val state: UpdatePhoneNumberState,
    private val viewModel: PhoneNumberViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val okay = R.string.okay
        // With no profile in the captured state, nothing is sent and the form state is left
        // untouched.
        val profile: Profile = state.profile ?: return
        val capturedThis = viewModel
        val phoneNumber = profile.phoneNumber
        // A null number is sent as an empty string rather than skipping the call.
        val digits = if (phoneNumber != null) phoneNumber.digitsOnly() else null
        val submitResult = capturedThis.loginManager.execute(digits ?: "")
        val oec1 = submitResult

        // A success sets isUpdateCompleted before the dialog is posted, so observers of the form
        // see the completed update first.
        if (oec1 is ApiSuccess<*>) {
            capturedThis.formState.update { it.copy(isUpdateCompleted = true) }
            // A changed number clears the stored wallet; the notice follows a successful update.
            val newDialogState = DialogState(
                title = StringResourceHolder(R.string.clear_wallet_title),
                message = StringResourceHolder(R.string.clear_wallet_message),
                positiveButton = StringResourceHolder(okay)
            )
            capturedThis.dialogEvents.post(newDialogState)
            capturedThis.analytics.track(AnalyticsEventStub3)
        }

        if (oec1 is Failure) {
            val error = ErrorMapper.toDomainError(oec1.error)
            // A cancelled call leaves the form as it is, but it still falls through to the
            // progress reset below.
            if (error !is CancellationError) {
                // For a number that needs verification, the email and phone come from the live
                // form state, not the state captured at submit. An empty email is used when no
                // profile is there.
                if (error is AppError && error.errorCode == ErrorCode.CUSTOMER_UPDATE_PHONE_VERIFICATION) {
                    val formState = capturedThis.formState
                    capturedThis.navController.navigate(
                        ActionToVerify(
                            AccountVerificationInfo(
                                email = formState.value.profile?.email ?: "",
                                phone = formState.value.phoneNumber
                            ),
                            ToolbarType.UP,
                            "arg_from_update_phone"
                        )
                    )
                } else if (error is AppError && error.errorCode == ErrorCode.PHONE_NUMBER_ALREADY_IN_USE) {
                    val newDialogState2 = DialogState(
                        title = StringResourceHolder(R.string.phone_already_in_use_error_dialog_title),
                        message = StringResourceHolder(R.string.phone_update_already_in_use_error_dialog_text),
                        positiveButton = StringResourceHolder(okay)
                    )
                    capturedThis.dialogEvents.post(newDialogState2)
                    val formState = capturedThis.formState
                    // The in-use error is shown twice: in the dialog, and as the number field's
                    // own error text.
                    formState.value = formState.value.copy(
                        phoneNumberError = StringResourceHolder(R.string.error_phone_number_already_in_use)
                    )
                    capturedThis.analytics.track(AnalyticsEventStub4)
                } else {
                    // Any other error (neither verification nor in-use) marks the update failed.
                    // The generic error is then shown with false as its argument.
                    capturedThis.formState.update { it.copy(isUpdateFailed = true) }
                    capturedThis.showGenericError(false)
                }
            }
        }

        val formState = capturedThis.formState
        // This runs after every outcome that reaches it, including a cancellation, so the progress
        // flag never stays set after a call.
        formState.value = formState.value.copy(progress = false)
    }
}

/** The phone number was saved. */
object AnalyticsEventStub3 : AnalyticsEvent4("PhoneNumberUpdated", listOf(AnalyticsProvider.FULL_STORY))

/** The phone number is already another account's. */
object AnalyticsEventStub4 : AnalyticsEvent4("PhoneNumberInUse", listOf(AnalyticsProvider.FULL_STORY))
