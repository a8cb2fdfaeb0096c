package com.bellavia.ordering.network.service

import com.bellavia.ordering.model.payment.AddWalletCriteria
import com.bellavia.ordering.model.payment.GiftCardBalance
import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.network.model.payment.GetGatewayProviderList
import com.bellavia.ordering.network.model.payment.GetGatewayProviderSessionResponse
import com.bellavia.ordering.network.model.payment.GetPaymentTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Payment calls of the legacy code: the wallet's cards, a gift card's balance, and the payment
 * gateway's provider, session and token. The tree holds no paths for this service, so each path is
 * the service name followed by what the call does.
 */
interface PaymentService {

    @GET("payment/v1/wallet")
    fun getWallet(): Call<List<WalletCard>>

    @POST("payment/v1/wallet")
    fun addCardToWallet(@Body criteria: AddWalletCriteria): Call<WalletCard>

    @DELETE("payment/v1/wallet/{cardId}")
    fun deleteCardFromWallet(@Path("cardId") cardId: Int): Call<Void>

    @GET("payment/v1/giftcards/{cardNumber}/balance")
    fun getGiftCardBalance(@Path("cardNumber") cardNumber: String): Call<GiftCardBalance>

    @GET("payment/v1/gatewayproviders")
    fun getGatewayProvider(@Query("gatewayType") paymentGatewayType: String): Call<GetGatewayProviderList>

    @GET("payment/v1/gatewayproviders/session")
    fun getGatewayProviderSession(@Query("sessionType") paymentGatewaySessionType: String): Call<GetGatewayProviderSessionResponse>

    @GET("payment/v1/gatewayproviders/token")
    fun getPaymentToken(@Query("sessionId") sessionId: String, @Query("gatewayId") paymentGatewayId: String): Call<GetPaymentTokenResponse>
}
