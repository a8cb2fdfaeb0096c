/*
 * Loads payment providers through the repository and reduces a successful result to its first
 * provider, turning an empty list into a validation failure.
 */
package com.bellavia

import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.ApiSuccess
import com.bellavia.ValidationErrorBody

class Quota(val repository: PaymentCardsLoader) : UseCase<Unit, ApiResult<PaymentProvider>>() {
    override suspend fun execute(params: Unit): ApiResult<PaymentProvider> {
        val repository = this.repository
        var result: Any? = repository.executeSuspend(ProviderRequest(repository, null, 0))
        val isSuccess = result is ApiSuccess<*>
        // This condition holds only for a success whose list is empty. For example,
        // ApiSuccess(emptyList()) becomes Failure with code -1, while a Failure passes through
        // unchanged.
        if ((!isSuccess || ((result as ApiSuccess<*>).data as List<*>).isEmpty()) && isSuccess) {
            val error = ValidationErrorBody("Predicate not met for filter.", -1)
            result = Failure(error)
        }
        if (result is ApiSuccess<*>) {
            val provider = (result.data as List<*>).first() as PaymentProvider
            result = ApiSuccess(provider)
        } else if (result !is Failure) {
            throw NoWhenBranchMatchedException()
        }
        // The use case answers the API result itself (as the tree's other use cases now do).
        @Suppress("UNCHECKED_CAST")
        return result as ApiResult<PaymentProvider>
    }
}
