/*
 * Callback that the gift card lookup uses to show the gift card option with its number.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards

import com.bellavia.ordering.ui.feature.base.Contract

interface RewardsQRCodeView : Contract.View {
    fun showUseGiftCard(giftCardNumber: String)
}
