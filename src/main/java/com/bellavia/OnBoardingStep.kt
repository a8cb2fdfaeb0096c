package com.bellavia

/**
 * The extras onboarding pager's pages, in the order ExtrasOnBoardingFragment lists them;
 * OnboardingPagerAdapter gives each its page layout.
 */
enum class OnBoardingStep {
    EXTRAS_OVERVIEW,
    ACHIEVEMENTS,
    MILESTONES_OVERVIEW,
}
