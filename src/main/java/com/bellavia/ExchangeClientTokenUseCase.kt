package com.bellavia

import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.network.model.payments.PaymentProviderTokenResponse

/**
 * Exchanges a finished card-entry session for the card token the payment service made of it
 * (ProviderTokenData: the provider, and the token the session's page returned, which names the
 * session on the payment service). A session the service reports unsuccessful, or without a
 * token or card, is a failure.
 */
class ExchangeClientTokenUseCase(
    private val paymentCardsLoader: PaymentCardsLoader,
) : UseCase<ProviderTokenData, ApiResult<ChipotleCardToken>>() {

    override suspend fun execute(params: ProviderTokenData): ApiResult<ChipotleCardToken> {
        val result = paymentCardsLoader.executeSuspend {
            paymentCardsLoader.dispatcher.loadPaymentOptions(params.clientToken)
        }
        if (result is Failure) return result
        val response = (result as ApiSuccess<*>).data as PaymentProviderTokenResponse
        val paymentToken = response.paymentToken
        val card = response.card
        if (!response.isSuccess || paymentToken == null || card == null) {
            return Failure(ValidationErrorBody(response.errorReason ?: "Payment token not issued.", -1))
        }
        return ApiSuccess(ChipotleCardToken(params.providerId, paymentToken, card))
    }
}
