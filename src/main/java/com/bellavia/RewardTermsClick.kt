package com.bellavia

import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType

/**
 * The reward-details screen's terms link (RewardsViewModel5's "terms" click, StoreOwnerProvider
 * case 5): opens the shown reward's terms under its name.
 */
class RewardTermsClick(private val viewModel: RewardsViewModel5) : () -> Unit {
    override fun invoke() {
        val reward = viewModel.state.value?.reward
        EventBus.dispatch(viewModel) { builder ->
            builder.navigateExternal {
                ActionToRewardTerms(TermsOriginType.MY_REWARDS, reward?.termsAndConditions, reward?.name, ToolbarType.TRANSPARENT_CLOSE)
            }
        }
    }
}
