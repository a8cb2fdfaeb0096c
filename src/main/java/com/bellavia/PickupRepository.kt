package com.bellavia

import com.bellavia.AnalyticsTracker4
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PickupRepository(val locationRepository: LocationRepository2, val achievementManager: AnalyticsTracker4) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        // Each emission of the location repository's profile stream (the profile holds the most
        // recent restaurant) comes out as a success, the result CombinedFlowProvider combines.
        return locationRepository.profileFlow().map { ApiSuccess(it) }
    }
}
