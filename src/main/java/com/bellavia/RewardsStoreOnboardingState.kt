/*
 * Holds the rewards store onboarding state: progress flag, offer list, optional profile and
 * current page, plus two flags derived from the app context.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile

data class RewardsStoreOnboardingState(
    val appContext: AppContext,
    val progress: Boolean,
    val offersType: List<Any?>,
    val profile: Profile?,
    val currentPage: Int
) {
    /**
     * Both flags are computed on each construction, copy() included, and take no part in equals or
     * toString.
     */
    val isPickupType: Boolean = appContext.baseCountry == PickupType
    val isCanadaRegion: Boolean = appContext.baseCountry == CanadaRegionSettings
}
