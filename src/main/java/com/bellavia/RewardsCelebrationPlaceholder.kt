package com.bellavia

/**
 * What AppModule binds as its PlaceholderMarker (a member-less marker interface): built from the
 * rewards-celebration result its definition passes; nothing calls a member of it.
 */
class RewardsCelebrationPlaceholder(
    rewardsCelebration: RewardsCelebrationResult
) : PlaceholderMarker
