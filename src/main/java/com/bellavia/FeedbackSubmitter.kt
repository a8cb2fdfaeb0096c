package com.bellavia

import com.bellavia.ApiResult as Result
import com.bellavia.ApiSuccess as Success
import com.bellavia.Failure as ErrorState
import com.bellavia.data.network.model.feedback.FeedbackResponse
import com.bellavia.Keystore as OrdersRepository
import com.bellavia.UseCase as CoroutineUseCase

class FeedbackSubmitter(
    private val repository: OrdersRepository,
    private val responseHandler: FeedbackResponseHandler
) : CoroutineUseCase<OrderSummaryData, Result<FeedbackResponse?>>() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun execute(data: OrderSummaryData): Result<FeedbackResponse?> {
        // The handler runs only on success; errors pass through untouched, and the repository
        // result is returned unchanged either way.
        return repository.submitFeedback(data).also { result ->
            when (result) {
                is ErrorState -> Unit

                is Success<*> -> {
                    responseHandler.handle(result.data as FeedbackResponse?)
                }
            }
        } as Result<FeedbackResponse?>
    }
}
