package com.bellavia

import kotlinx.coroutines.flow.Flow

class PickupRepository(val locationRepository: LocationRepository2, val achievementManager: AchievementManager) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        // Each emission of the location stream goes through a transforming flow selected by 14,
        // with this repository passed along.
        return TransformingFlow(14, locationRepository.observe(), this)
    }
}
