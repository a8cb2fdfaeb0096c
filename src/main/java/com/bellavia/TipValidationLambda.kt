package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import kotlin.Unit
import kotlin.coroutines.Continuation
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.AppError
import com.bellavia.ErrorSource
import com.bellavia.ApiResult
import com.bellavia.UnknownErrorState

/**
 * kind picks the view model: 0 uses CheckoutViewModel with its tip controller, any other value
 * uses CheckoutViewModel4 with dismissHandler (both tip controllers are DismissHandler). The
 * completion is unused: the view models run it inside their loading wrappers.
 */
class TipValidationLambda(
    val owner: BaseCheckoutViewModel,
    val tipAmount: Double,
    val flag: Boolean,
    completion: Continuation<Any?>?,
    val kind: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            0 -> {
                val vm = owner as CheckoutViewModel
                // The tip controller checks and applies the amount; its result decides what shows.
                val outcome: Any? = vm.dismissHandler.checkTipAmount(tipAmount, flag)
                val tipValidationResult = outcome as ApiResult<*>
                // A successful result emits nothing. Unknown errors and failures that are not
                // AppError are also ignored silently.
                if (tipValidationResult is Failure) {
                    val error = tipValidationResult.error
                    if (error !is UnknownErrorState) {
                        val apiError = error as? AppError
                        if (apiError != null) {
                            val errorCode = apiError.errorCode
                            when (errorCode) {
                                // Only this code opens the tip-over-50-percent dialog; any other
                                // API error code shows the generic error instead.
                                ErrorCode.CREW_TIP_CANNOT_EXCEED_250 -> {
                                    // The side coroutine, launched before the dialog emit, takes
                                    // the refused tip off the order (zero).
                                    vm.viewModelScope.launch { vm.dismissHandler.dispatch(0.0, true) }
                                    // The dialog has a title, a message and an okay button.
                                    vm.dialogEvents.emit(
                                        DialogState(
                                            title = StringResourceHolder(com.bellavia.ordering.R.string.tip_over_50_percent_title),
                                            message = StringResourceHolder(com.bellavia.ordering.R.string.tip_over_50_percent_message),
                                            positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay)
                                        )
                                    )
                                }

                                else -> vm.showGenericError(false)
                            }
                        }
                    }
                }

                // The result is discarded; this coroutine's work is done once the dialog or error
                // has been shown.
                return
            }

            else -> {
                val vm = owner as CheckoutViewModel4
                // Here dismissHandler does the check, as it does in branch 0.
                val outcome: Any? = vm.dismissHandler.checkTipAmount(tipAmount, flag)
                val tipValidationResult = outcome as ApiResult<*>
                if (tipValidationResult is Failure) {
                    val error = tipValidationResult.error
                    if (error !is UnknownErrorState) {
                        val apiError = error as? AppError
                        if (apiError != null) {
                            val errorCode = apiError.errorCode
                            // These fields are read before the when so that both the tracking
                            // event and the error report can use them.
                            val errorMessage = apiError.message
                            val correlationId = apiError.correlationId
                            val copCode = apiError.copCode
                            when (errorCode) {
                                ErrorCode.CREW_TIP_CANNOT_EXCEED_250 -> {
                                    // The issue is tracked for analytics, then the error is
                                    // reported to the repository, and only after that does the
                                    // dialog show; only this branch does that logging.
                                    vm.orderTracker.reportError(
                                        IssueError(
                                            copCode,
                                            correlationId,
                                            ErrorSource.CHECKOUT,
                                            errorMessage
                                        )
                                    )
                                    vm.repository2.track(
                                        CheckoutError(
                                            correlationId,
                                            copCode,
                                            errorCode,
                                            errorMessage
                                        )
                                    )
                                    // CheckoutAction with kind 2 (the refused tip taken off the
                                    // order) is launched in the view model scope before the dialog
                                    // is emitted.
                                    vm.viewModelScope.launch { CheckoutAction(vm, 2).run() }
                                    vm.dialogEvents.emit(
                                        DialogState(
                                            title = StringResourceHolder(com.bellavia.ordering.R.string.tip_over_50_percent_title),
                                            message = StringResourceHolder(com.bellavia.ordering.R.string.tip_over_50_percent_message),
                                            positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.okay)
                                        )
                                    )
                                }

                                else -> vm.showGenericError(false)
                            }
                        }
                    }
                }

                // Same ending as branch 0; nothing is returned to the caller.
                return
            }
        }
    }
}
