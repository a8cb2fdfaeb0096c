package com.bellavia

import com.bellavia.data.network.model.payments.InitializePaymentProviderBody
import com.bellavia.data.network.model.payments.InitializeProviderResponse
import kotlinx.coroutines.flow.first

/**
 * What a provider's card-entry session is opened with: the provider, the amount to authorize, the
 * restaurant, the order's token, and whether the amount is authorized (a one-time payment) and
 * the card kept in the wallet.
 */
data class GatewaySessionParams(
    val providerId: String,
    val amount: Double?,
    val restaurantId: Int?,
    val token: Long?,
    val shouldAuthorizeAmount: Boolean,
    val shouldPersist: Boolean,
)

/**
 * Opens a payment provider's card-entry session on the payment service and answers it as the
 * session the payment screens load, in the profile's country.
 */
class GatewayProviderSessionUseCase(
    private val paymentCardsLoader: PaymentCardsLoader,
    private val countryMapper: CountryMapper,
) : UseCase<GatewaySessionParams, ApiResult<PaymentProviderSession>>() {

    override suspend fun execute(params: GatewaySessionParams): ApiResult<PaymentProviderSession> {
        val body = InitializePaymentProviderBody(
            amount = params.amount,
            restaurantId = params.restaurantId,
            token = params.token,
            shouldAuthorizeAmount = params.shouldAuthorizeAmount,
            shouldPersist = params.shouldPersist,
        )
        val result = paymentCardsLoader.executeSuspend {
            paymentCardsLoader.dispatcher.initializePaymentProvider(params.providerId, body)
        }
        if (result is Failure) return result
        val response = (result as ApiSuccess<*>).data as InitializeProviderResponse
        val country = (countryMapper.observe(Unit).first() as ApiSuccess<*>).data as AppCountry
        return ApiSuccess(
            PaymentProviderSession(
                params.providerId, response.clientToken, response.paymentToken, response.sessionId,
                response.uId, response.ucom, country
            )
        )
    }
}
