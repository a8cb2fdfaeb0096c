package com.bellavia

import com.bellavia.ordering.R

/**
 * Leaves the whole rewards exchange flow (RewardsExchangeFoodConfirmationFragment's back): the back
 * stack is popped past the exchange's home screen, through the view model's navigation stream.
 */
fun BaseViewModel.exitRewardsExchange() {
    EventBus.dispatch(this) { it.navigateBackTo { PopBackStackToDestination(R.id.rewardsExchangeHomeFragment, true) } }
}
