package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.PaymentFlow as WalletAction2

data class ChasePaymentState(
    val mode: WalletAction2,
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
     * The when must cover every WalletAction2 value, so adding one breaks the build until it gets
     * a title here.
     */
    val titleRes: Int = when (mode) {
        WalletAction2.ADD_TO_WALLET, WalletAction2.CHALLENGE_PURCHASE -> R.string.credit_card
        WalletAction2.ONE_TIME_PAYMENT -> R.string.one_time_payment
    }
}
