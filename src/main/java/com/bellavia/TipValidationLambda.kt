@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.AppError as DeliveryUnavailableError
import com.bellavia.ErrorSource as AnalyticsScreen

/**
 * kind picks the view model: 0 uses CheckoutViewModel with tipValidator, any other value uses
 * CheckoutViewModel4 with dismissHandler.
 */
class TipValidationLambda(
    val owner: BaseCheckoutViewModel,
    val tipAmount: Double,
    val flag: Boolean,
    completion: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    /**
     * A fresh instance is made for each invocation, carrying the same tip and flag; the cast fails
     * if owner does not match kind.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        when (kind) {
            0 -> return TipValidationLambda(owner as CheckoutViewModel, tipAmount, flag, completion as Continuation<Any?>, 0)
            else -> return TipValidationLambda(owner as CheckoutViewModel4, tipAmount, flag, completion as Continuation<Any?>, 1)
        }
    }

    /**
     * Both branches are the same: start a fresh instance from label 0 with a Unit result.
     */
    override operator fun invoke(p: Any?): Any? {
        val completion = p as Continuation<*>
        when (kind) {
            0 -> return (create(completion) as TipValidationLambda).invokeSuspend(Result.success(Unit))
            else -> return (create(completion) as TipValidationLambda).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val vm = owner as CheckoutViewModel
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                // label 0: first run; label 1: resumed after checkTipAmount suspended
                if (label != 0) {
                    if (label != 1) {
                        // Any label other than 0 or 1 means the state machine was driven out of
                        // order.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    // Rethrows a failure passed in before any work starts.
                    result.getOrThrow()
                    // label is set before the call, so a resume after suspension goes down the
                    // label-1 path.
                    label = 1
                    outcome = vm.tipValidator.checkTipAmount(tipAmount, flag, this)
                    // If validation suspends, control returns here, and the result arrives later
                    // through invokeSuspend.
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val tipValidationResult = outcome as OpResult
                // A successful result emits nothing. Unknown errors and failures that are not
                // DeliveryUnavailableError are also ignored silently.
                if (tipValidationResult is Failure) {
                    val error = tipValidationResult.error
                    if (error !is UnknownError) {
                        val apiError = error as? DeliveryUnavailableError
                        if (apiError != null) {
                            val errorCode = apiError.errorCode
                            when (errorCode) {
                                // Only this code opens the tip-over-50-percent dialog; any other
                                // API error code shows the generic error instead.
                                ErrorCode.CREW_TIP_CANNOT_EXCEED_250 -> {
                                    // The side coroutine is launched before the dialog emit, which
                                    // may suspend; the 3 is a defaults mask for the two nulls.
                                    vm.viewModelScope.launch(block = ShowTipErrorLambda(vm, null, 1))
                                    // The dialog has a title, a message and an okay button; the
                                    // trailing 0 and 524149 are the defaults mask for the other
                                    // constructor parameters.
                                    vm.dialogEvents.emit(
                                        DialogState(
                                            null,
                                            StringResourceHolder(
                                                Integer.valueOf(com.bellavia.ordering.R.string.tip_over_50_percent_title),
                                                null,
                                                null,
                                                30
                                            ),
                                            null,
                                            StringResourceHolder(
                                                Integer.valueOf(com.bellavia.ordering.R.string.tip_over_50_percent_message),
                                                null,
                                                null,
                                                30
                                            ),
                                            null,
                                            null,
                                            null,
                                            StringResourceHolder(
                                                Integer.valueOf(com.bellavia.ordering.R.string.okay),
                                                null,
                                                null,
                                                30
                                            ),
                                            null,
                                            null,
                                            null,
                                            false,
                                            null,
                                            null,
                                            0,
                                            524149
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
                return Unit
            }

            else -> {
                val vm = owner as CheckoutViewModel4
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                // label 0: first run; label 1: resumed after checkTipAmount suspended
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    label = 1
                    // Here dismissHandler does the check, whereas branch 0 uses tipValidator.
                    outcome = vm.dismissHandler.checkTipAmount(tipAmount, flag, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val tipValidationResult = outcome as OpResult
                if (tipValidationResult is Failure) {
                    val error = tipValidationResult.error
                    if (error !is UnknownError) {
                        val apiError = error as? DeliveryUnavailableError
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
                                    vm.orderTracker.track(
                                        IssueError(
                                            copCode,
                                            correlationId,
                                            AnalyticsScreen.CHECKOUT,
                                            errorMessage
                                        )
                                    )
                                    vm.repository2.reportError(
                                        CheckoutError(
                                            correlationId,
                                            copCode,
                                            errorCode,
                                            errorMessage
                                        )
                                    )
                                    // CheckoutAction with kind 2 is launched in the view model
                                    // scope before the dialog is emitted.
                                    vm.viewModelScope.launch(block = CheckoutAction(vm, null, 2))
                                    vm.dialogEvents.emit(
                                        DialogState(
                                            null,
                                            StringResourceHolder(
                                                Integer.valueOf(com.bellavia.ordering.R.string.tip_over_50_percent_title),
                                                null,
                                                null,
                                                30
                                            ),
                                            null,
                                            StringResourceHolder(
                                                Integer.valueOf(com.bellavia.ordering.R.string.tip_over_50_percent_message),
                                                null,
                                                null,
                                                30
                                            ),
                                            null,
                                            null,
                                            null,
                                            StringResourceHolder(
                                                Integer.valueOf(com.bellavia.ordering.R.string.okay),
                                                null,
                                                null,
                                                30
                                            ),
                                            null,
                                            null,
                                            null,
                                            false,
                                            null,
                                            null,
                                            0,
                                            524149
                                        )
                                    )
                                }

                                else -> vm.showGenericError(false)
                            }
                        }
                    }
                }

                // Same ending as branch 0; nothing is returned to the caller.
                return Unit
            }
        }
    }
}
