package com.bellavia

import androidx.viewpager2.widget.ViewPager2
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingPagerFragment

/**
 * The rewards store onboarding pager's page callback (PageChangeDispatcher kind 8's body;
 * the store onboarding pager builds this class): the shown page is written into the shared
 * view model's onboarding state.
 */
class RewardsStorePageCallback(
    val target: Any,
    val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val fragment = target as RewardsStoreOnboardingPagerFragment
        val vm = fragment.viewModel
        val mutableState = vm.formState
        val stateValue = mutableState.value
        mutableState.value = stateValue.copy(currentPage = position)
    }
}
