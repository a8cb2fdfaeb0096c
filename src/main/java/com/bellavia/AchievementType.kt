package com.bellavia

/**
 * Taps on the order status screen that are sent to the view model's analytics stream.
 */
enum class AchievementType {
    REWARDS_INFO_TAPPED,
    ASK_PEPPER_ICON_TAPPED
}
