/*
 * Sends order summary feedback through the repository and passes the response body, which may be
 * null, to the handler on success. On failure the handler is not called. Either way the same
 * result object is returned.
 */
package com.bellavia

import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.Failure
import com.bellavia.data.network.model.feedback.FeedbackResponse
import com.bellavia.Keystore
import com.bellavia.UseCase as CoroutineUseCase

class FeedbackSubmitter(
    private val repository: Keystore,
    private val responseHandler: FeedbackResponseHandler
) : CoroutineUseCase<OrderSummaryData, ApiResult<FeedbackResponse?>>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(data: OrderSummaryData): ApiResult<FeedbackResponse?> {
        return repository.submitFeedback(data).also { result ->
            when (result) {
                is Failure -> Unit

                is ApiSuccess<*> -> {
                    // The success is matched with a star projection, so its data is cast back to
                    // FeedbackResponse? here.
                    responseHandler.handle(result.data as FeedbackResponse?)
                }
            }
        } as ApiResult<FeedbackResponse?>
    }
}
