package com.bellavia

class ItemFlowCreator(val upstreamLoader: LocationRepository2) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): DataFlow {
        val repository = upstreamLoader.flow()
        // The 13 selects a mapping mode inside FlowMapper; changing it changes what items emit.
        return FlowMapper(repository, 13)
    }
}
