package com.bellavia

class StoresUseCase(val locationRepository: LocationRepository2) : FlowUseCase<Unit>() {

    override fun createFlow(data: Unit): DataFlow {
        // Location emissions are mapped by a mapping flow selected by 3, then wrapped.
        return FlowUtils.wrap(MappingFlow(locationRepository.observe(), 3))
    }
}
