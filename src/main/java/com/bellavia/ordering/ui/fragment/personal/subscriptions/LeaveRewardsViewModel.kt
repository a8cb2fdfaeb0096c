/*
 * Backs the leave-rewards screen with a RewardsFormState seeded with an empty string,
 * CountryCatalog.DEFAULT and false, and exposes its title and message as streams that re-emit only
 * when those values change. The three use cases are kept as public fields, and callback is a
 * ViewModelCallback bound to this model.
 */
package com.bellavia.ordering.ui.fragment.personal.subscriptions

import com.bellavia.CountryCatalog
import com.bellavia.RewardsFormState
import com.bellavia.StateHolder
import com.bellavia.UnsubscribeChannelUseCase
import com.bellavia.UpdateSeenRewardsExchangeOnboardingUseCase
import com.bellavia.UpdateSeenRewardsOnboardingUseCase
import com.bellavia.ViewModelCallback
import androidx.lifecycle.map as mapState
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import com.bellavia.ordering.ui.base.BaseViewModel

class LeaveRewardsViewModel(
    val updateSeenRewardsOnboardingUseCase: UpdateSeenRewardsOnboardingUseCase,
    val updateSeenRewardsExchangeOnboardingUseCase: UpdateSeenRewardsExchangeOnboardingUseCase,
    val unsubscribeChannelUseCase: UnsubscribeChannelUseCase
) : BaseViewModel() {


    val formState = StateHolder(RewardsFormState("", CountryCatalog.DEFAULT, false))

    val rewardsTitleFlow =
        formState.mapState { it.title }.toDerivedState()

    val rewardsMessageFlow =
        formState.mapState { it.message }.toDerivedState()

    val callback = ViewModelCallback(this, 2)
}
