package com.bellavia

import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

/**
 * The main scan screen's state (ScanFabMainViewModel): the app's country context, the member's
 * points, the scan cards (member card first, then reward cards), the stored payment cards, the
 * in-restaurant reward-store offers and the loading and error flags the selectors read.
 */
data class ScanFabMainState(
    val appContext: AppContext,
    val points: Int,
    val cards: List<ScanCardInfo>,
    val paymentCards: List<PaymentCard>?,
    val isLoading: Boolean,
    val errorMessage: String?,
    val showPayments: Boolean,
    val barcode: String?,
    val rewardOffers: List<RewardsExchangeOffers>?,
)
