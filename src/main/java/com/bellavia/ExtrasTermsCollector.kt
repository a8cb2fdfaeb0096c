/*
 * Runs one of three actions on the view model, chosen by variant: 0 collects the analytics flow
 * into a rewards-extras collector, 1 emits a terms link on the activate events, and any other
 * value emits null there.
 */
package com.bellavia

import kotlinx.coroutines.flow.collectLatest

class ExtrasTermsCollector(
    val viewModel: LeaderboardActivateViewModel,
    val variant: Int,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                // collectLatest cancels a still-running collector call when a newer value arrives.
                viewModel.analyticsTracker.observe(Unit).collectLatest(RewardsExtrasCollector(null, viewModel) as suspend (Any?) -> Unit)
            }
            1 -> {
                val termsLink = ResourceProvider2.forCountry((viewModel.campaignState.value as AppContext?)?.baseCountry).urls.rewardsTermsUrl
                viewModel.activateEvents.emit("https://www.restaurant.example/summer-of-extras-terms")
            }
            else -> viewModel.activateEvents.emit(null)
        }
    }
}
