package com.bellavia

import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.ApiSuccess as Success
import com.bellavia.ValidationErrorBody as DataError

class Quota(val repository: PaymentCardsLoader) : UseCase<Unit, ApiResult<PaymentProvider>>() {
    override suspend fun execute(params: Unit): ApiResult<PaymentProvider> {
        val repository = this.repository
        var result: Any? = repository.executeSuspend(ProviderRequest(repository, null, 0))
        val isSuccess = result is Success<*>
        // Only a successful but empty list becomes a failure; a failure passes through unchanged.
        if ((!isSuccess || ((result as Success<*>).data as List<*>).isEmpty()) && isSuccess) {
            val error = DataError("Predicate not met for filter.", -1)
            result = Failure(error)
        }
        if (result is Success<*>) {
            // Reaching here means the list is non-empty, so taking the first provider cannot meet
            // an empty list.
            val provider = (result.data as List<*>).first() as PaymentProvider
            result = Success(provider)
        } else if (result !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        // The use case answers the API result itself (as the tree's other use cases now do).
        @Suppress("UNCHECKED_CAST")
        return result as ApiResult<PaymentProvider>
    }
}
