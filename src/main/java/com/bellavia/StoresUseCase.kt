package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class StoresUseCase(val locationRepository: LocationRepository2) : FlowUseCase<Unit>() {

    override fun createFlow(data: Unit): Flow<Any?> {
        // Location emissions are mapped by a mapping flow selected by 3, then wrapped.
        // Mode 3: the stored profile's favourite restaurants (the stores), empty without a profile.
        return locationRepository.profileFlow().map { it?.favoriteRestaurants.orEmpty() }.distinctUntilChanged()
    }
}
