package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlinx.coroutines.CoroutineScope

/**
 * EmailFormViewModel's submit: sends the typed email through the update use case while the form
 * shows progress. Success keeps the new address as the previous one; an address already in use
 * shows under the field; any other failure shows the generic error.
 */
class SubmitEmailTask(
    val viewModel: EmailFormViewModel,
    val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val email = viewModel.state.value.email
        viewModel.state.update { it.copy(progress = true) }
        // The offline (Gigya) error ends this coroutine inside handle.
        val result = viewModel.errorHandler.handle(viewModel.formValidator.execute(email), null)
        if (result is ApiSuccess<*>) {
            viewModel.state.update { it.copy(previousEmail = email) }
        } else if (result is Failure) {
            val error = result.error
            if (error is AppError && error.errorCode == ErrorCode.EMAIL_ALREADY_IN_USE) {
                viewModel.state.update { it.copy(emailError = StringResourceHolder(R.string.email_already_in_use_info)) }
            } else {
                viewModel.showGenericError(true)
            }
        }
        viewModel.state.update { it.copy(progress = false) }
    }
}
