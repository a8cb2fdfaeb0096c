/*
 * Callbacks the gift card screen implements: loading state, the gift card list, a balance amount
 * and a balance-unavailable notice.
 */
package com.bellavia.ordering.ui.feature.wallet

import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.ui.feature.base.Contract

interface GiftCardView: Contract.View {

    fun showLoadingIndicator(toShow: Boolean)

    fun showGiftCards(data: List<WalletCard>)

    fun showGiftCardBalance(giftCardBalance: Double)

    fun showBalanceUnavailable()
}
