package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.UserType
import com.bellavia.ordering.model.StringResourceHolder

/**
 * RewardsExplainerWelcomeViewModel's state, fixed by its explainer type and user type. The title
 * is the welcome page's as RewardsExplainerState gives it: "Welcome back" for an existing user on
 * the welcome-to-new-rewards page, none otherwise.
 */
data class WelcomeState(
    val explainerType: ExplainerType,
    val userType: UserType,
) {
    val title: StringResourceHolder? =
        if (explainerType == ExplainerType.WELCOME_TO_NEW_REWARDS && userType == UserType.EXISTING) {
            StringResourceHolder(R.string.welcome_explainer_existing_user_title)
        } else {
            null
        }
}
