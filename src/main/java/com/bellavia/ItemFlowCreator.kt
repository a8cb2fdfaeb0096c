package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ItemFlowCreator(val upstreamLoader: LocationRepository2) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        val repository = upstreamLoader.profileFlow()
        // The 13 selects a mapping mode inside FlowMapper; changing it changes what items emit.
        // Mode 13: the preferred favourite restaurant's number of the stored profile.
        return repository.map { it?.preferredFavoriteRestaurantNumber }
    }
}
