package com.bellavia

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The campus hub's streak bottom-sheet content (ChipotleULandingViewModel's `rewardsRepo`):
 * [store]'s streak sheet, collected on [dispatcher].
 */
class RewardsRepository2(
    val store: LocalizedContentHolder,
    val dispatcher: CoroutineDispatcher,
)
