/*
 * Callbacks the scan screen's view model uses to show loading, the member's reward cards and the
 * gift card option.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards

import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.ui.feature.base.Contract

interface RewardsScanView : Contract.View {
    fun showProgressIndicator(shouldShow: Boolean)
    fun showScanData(memberId: String?, memberName: String?, rewardList: List<Reward>)
    fun showUseGiftCard(giftCardNumber: String)
}
