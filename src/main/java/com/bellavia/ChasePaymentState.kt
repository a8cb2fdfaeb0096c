package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.PaymentFlow

data class ChasePaymentState(
    val mode: PaymentFlow,
    val authorizeAmount: Double?,
    val token: Long?,
    val initialLoading: Boolean,
    val webViewLoading: Boolean,
    val progress: Boolean,
    val paymentProviderSession: PaymentProviderSession?,
    val restaurantId: Int?
) : AchievementState {
    /**
     * True while any of the three loading flags is set. The screen counts as loading until all
     * three are false.
     */
    val isLoading = progress || webViewLoading || initialLoading
    /**
     * The when must cover every PaymentFlow value, so adding one breaks the build until it gets
     * a title here.
     */
    val titleRes: Int = when (mode) {
        PaymentFlow.ADD_TO_WALLET, PaymentFlow.CHALLENGE_PURCHASE -> R.string.credit_card
        PaymentFlow.ONE_TIME_PAYMENT -> R.string.one_time_payment
    }
}
