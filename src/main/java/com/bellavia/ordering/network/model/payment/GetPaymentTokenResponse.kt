/*
 * Holds a payment token reply with Gson renames for card and errorReason; isSuccess keeps its
 * false default when the key is absent, because the no-arg constructor runs the initializer.
 */
package com.bellavia.ordering.network.model.payment

import com.google.gson.annotations.SerializedName

class GetPaymentTokenResponse {
    var paymentToken: String? = null
    var authCode: String? = null

    @SerializedName("card") var paymentCard: PaymentCard? = null

    var isSuccess = false

    @SerializedName("errorReason") var error: String? = null

    override fun toString(): String =
            "GetPaymentTokenResponse { isSuccess=$isSuccess, paymentToken='$paymentToken', authCode='$authCode', " +
                    "paymentCard=$paymentCard, error='$error' }"
}
