package com.bellavia

import com.bellavia.data.network.model.common.Health
import com.bellavia.data.network.model.payments.GiftCardBalance
import com.bellavia.data.network.model.payments.InitializePaymentProviderBody
import com.bellavia.data.network.model.payments.InitializeProviderResponse
import com.bellavia.data.network.model.payments.NewPaymentCardBody
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.data.network.model.payments.PaymentProviderTokenResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The Retrofit interface of the payment service, which the network module creates on the services host
 * (NetworkClientDefinitions kind 25).
 * Its calls are declared as their callers need them.
 */
interface PaymentApi {
    /** The payment providers the app can add cards through (Quota takes the first). */
    @GET("payment/v1/paymentproviders")
    suspend fun getPaymentProviders(): List<PaymentProvider>

    /** The cards stored in the customer's wallet. */
    @GET("payment/v1/wallet")
    suspend fun getWalletCards(): List<PaymentCard>

    /** A gift card's balance. */
    @GET("payment/v1/giftcards/{cardId}/balance")
    suspend fun loadPaymentInfo(@Path("cardId") cardId: String): GiftCardBalance

    /** Starts a provider's card-entry session. */
    @POST("payment/v1/paymentproviders/{paymentProviderId}/initialize")
    suspend fun initializePaymentProvider(
        @Path("paymentProviderId") paymentProviderId: String,
        @Body body: InitializePaymentProviderBody
    ): InitializeProviderResponse

    /** The outcome of a provider session: its payment token and the card entered. */
    @GET("payment/v1/paymentproviders/sessions/{sessionId}/token")
    suspend fun loadPaymentOptions(@Path("sessionId") sessionId: String): PaymentProviderTokenResponse

    /** The payment service's health. */
    @GET("payment/v1/health")
    suspend fun getHealth(): Health

    /** Adds a tokenized card to the wallet. */
    @POST("payment/v1/wallet")
    suspend fun addCard(@Body body: NewPaymentCardBody)

    /** Removes a card (its token id) from the wallet. */
    @DELETE("payment/v1/wallet/{cardId}")
    suspend fun deleteCard(@Path("cardId") cardId: Long?)
}
