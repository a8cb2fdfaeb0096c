/*
 * Stops the current coroutine when a result reports that Gigya is offline. handle returns any
 * result unchanged unless it is a Failure whose error carries ErrorCode.GIGYA_OFFLINE, either in
 * an AppErrorWithData's data or as an AppError's errorCode. In that case handleGigyaError shows
 * the full-screen error, logs, cancels the caller's coroutine context and never returns.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ErrorType
import com.bellavia.ordering.enums.ToolbarType
import androidx.core.os.bundleOf
import androidx.navigation.NavController

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import com.bellavia.AppError

class GigyaErrorHandler: ErrorHandler2 {
    override val errorType: ErrorType = ErrorType.GIGYA_OFFLINE

    /**
     * With a null NavController the navigation is skipped, but the log and the cancellation still
     * happen.
     */
    suspend fun handleGigyaError(instance: NavController?): Nothing {
        // The offline error screen shows this handler's error type.
        instance?.navigate(R.id.action_to_fullscreen_error, bundleOf("errorState" to errorType, "toolbarType" to ToolbarType.NONE))
        LogEvent.e(
            "Gigya",
            "Gigya Error Encountered. This coroutine context will be cancelled. Further error handlers will not be executed."
        )
        // Cancelling the context alone does not halt this coroutine. awaitCancellation then
        // suspends and throws CancellationException, which satisfies the Nothing return type and
        // keeps the code after handle from running.
        coroutineContext.cancel()
        awaitCancellation()
    }

    suspend fun handle(result: Any?, instance: NavController?): Any? {
        if(result is Failure) {
            val error = result.error
            if(error is AppErrorWithData && error.data.contains<Any?>(ErrorCode.GIGYA_OFFLINE)) {
                handleGigyaError(instance)
            }
        }
        // This check is reached only when the first check did not fire, because handleGigyaError
        // never returns.
        if(result is Failure) {
            val error = result.error
            if(error is AppError && error.errorCode == ErrorCode.GIGYA_OFFLINE) {
                handleGigyaError(instance)
            }
        }
        return result
    }
}
