/*
 * Holds a pending order submission's request, order id and total so that they survive process
 * recreation.
 */
package com.bellavia.ordering.ui.fragment.checkout

import android.os.Parcelable
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentRequestState(
    val paymentRequest: SubmitOrderRequest,
    val submittingOrderId: String,
    val submittingOrderTotalAmount: Double
) : Parcelable
