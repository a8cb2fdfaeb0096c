package com.bellavia

import com.bellavia.data.network.model.payments.PaymentProvider

/**
 * The payment provider a restaurant's cards go through (AddPaymentViewModel loads it for the
 * order's restaurant, ReportRepository filters the wallet by it). The payment service answers one
 * provider list for every restaurant, so the restaurant's provider is the first of that list, as
 * Quota takes it; an empty list is a failure.
 */
class BrandRepository(
    private val paymentCardsLoader: PaymentCardsLoader,
) : UseCase<Int, ApiResult<PaymentProvider>>() {

    override suspend fun execute(params: Int): ApiResult<PaymentProvider> {
        val providers = paymentCardsLoader.executeSuspend(ProviderRequest(paymentCardsLoader, null, 0))
        if (providers is Failure) return providers
        val provider = ((providers as ApiSuccess<*>).data as List<*>).firstOrNull() as PaymentProvider?
            ?: return Failure(ValidationErrorBody("Predicate not met for filter.", -1))
        return ApiSuccess(provider)
    }
}
