package com.bellavia

/** The app screens a deep link or a content CTA can lead to (DestinationParser's results). */
enum class DeepLinkDestination {
    EXTRAS,
    REWARDS_EXCHANGE,
    ACCOUNT,
    START_PICKUP,
    SIGN_IN,
    CREATE_ACCOUNT,
    PERSONAL_PREFERENCES,
    ORDER_NOW,
    REWARDS_ONBOARDING,
    PCM_FEATURED,
    OPEN_MAPS,
    GROUP_ORDER,
    START_DELIVERY,
    ORDER_RECENT,
    REWARDS,
    PCM_HIGH_PROTEIN_MEALS,
}
