package com.bellavia

/**
 * A rewards explainer page by what it shows, as RewardsOnBoardingFragment's page events name it:
 * the ordering page (EXPLAINER_PAGE, its picture ic_rewards_order), the checkout page (SCAN_PAGE,
 * ic_rewards_scan), or another page.
 */
enum class RewardsExplainerViewHolder {
    ORDERING,
    CHECKOUT,
    OTHER,
}
