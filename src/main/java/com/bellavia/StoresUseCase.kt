package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class StoresUseCase(val locationRepository: LocationRepository2) : FlowUseCase<Unit>() {

    override fun createFlow(data: Unit): Flow<Any?> {
        // Location emissions are mapped by a mapping flow selected by 3, then wrapped.
        return MappingFlow(locationRepository.observe(), 3).distinctUntilChanged()
    }
}
