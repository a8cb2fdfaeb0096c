package com.bellavia

/**
 * The rewards explainer's pages, in the order the onboarding shows them (RewardsOnBoardingState),
 * then the single explainers. Passed in bundles as a Serializable ("explainer_type").
 */
enum class ExplainerType {
    NEW_USER_INTRO_PAGE,
    NEW_USER_INTRO_PAGE_CA,
    EXISTING_USER_INTRO_PAGE,
    EXPLAINER_PAGE,
    EXPLAINER_PAGE_CA,
    SCAN_PAGE,
    BONUS_PAGE,
    CELEBRATE_PAGE,
    FAQ_PAGE,
    GOT_MORE_TO_REWARDS,
    BIRTHDAY_REWARDS,
    WELCOME_TO_NEW_REWARDS,
}
