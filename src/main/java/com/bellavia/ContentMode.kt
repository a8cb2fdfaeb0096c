package com.bellavia

/**
 * How many rewards the bag can offer: none, exactly one, or two or more (BagState.withRewards).
 */
enum class ContentMode {
    NO_REWARD,
    SINGLE_REWARD,
    MULTIPLE_REWARDS,
}
