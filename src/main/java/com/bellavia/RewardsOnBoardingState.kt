/*
 * Holds the rewards onboarding screen state and works out, once per instance, the ordered
 * explainer pages for the user's type and base country.
 */
package com.bellavia

import com.bellavia.AchievementState
import com.bellavia.ordering.enums.UserType
import kotlin.collections.emptyList

data class RewardsOnBoardingState(
    val appContext: AppContext,
    val progress: Boolean,
    val isLoggedIn: Boolean,
    val isLoyaltyEnrolled: Boolean,
    val userType: UserType?,
    val hasSeenRewardsExchangeOnboarding: Boolean,
    val isEmailSubscribed: Boolean
) : AchievementState {
    /**
     * This is evaluated in the constructor, as pages is. Neither is part of equals, hashCode or
     * copy's parameters, but copy builds a new instance, so both are computed again.
     */
    val stateScope = ResourceProvider2.forCountry(appContext.baseCountry)

    /**
     * NEW users get six pages, and the first two switch to the _CA variants unless baseCountry
     * equals PickupType. EXISTING users get six pages that never use _CA variants. GUEST,
     * NON_LOYALTY and ABOUT_REWARDS users get five pages with no intro. A null or any other
     * userType gives an empty list.
     */
    val pages: List<ExplainerType> = when (userType) {
        UserType.NEW -> {
            listOf(
                if (appContext.baseCountry == PickupType) ExplainerType.NEW_USER_INTRO_PAGE else ExplainerType.NEW_USER_INTRO_PAGE_CA,
                if (appContext.baseCountry == PickupType) ExplainerType.EXPLAINER_PAGE else ExplainerType.EXPLAINER_PAGE_CA,
                ExplainerType.SCAN_PAGE,
                ExplainerType.BONUS_PAGE,
                ExplainerType.CELEBRATE_PAGE,
                ExplainerType.FAQ_PAGE,
            )
        }
        UserType.EXISTING -> {
            listOf(
                ExplainerType.EXISTING_USER_INTRO_PAGE,
                ExplainerType.EXPLAINER_PAGE,
                ExplainerType.SCAN_PAGE,
                ExplainerType.BONUS_PAGE,
                ExplainerType.CELEBRATE_PAGE,
                ExplainerType.FAQ_PAGE,
            )
        }
        UserType.GUEST,
        UserType.NON_LOYALTY,
        UserType.ABOUT_REWARDS -> {
            listOf(
                if (appContext.baseCountry == PickupType) ExplainerType.EXPLAINER_PAGE else ExplainerType.EXPLAINER_PAGE_CA,
                ExplainerType.SCAN_PAGE,
                ExplainerType.BONUS_PAGE,
                ExplainerType.CELEBRATE_PAGE,
                ExplainerType.FAQ_PAGE,
            )
        }
        else -> emptyList()
    }
}
