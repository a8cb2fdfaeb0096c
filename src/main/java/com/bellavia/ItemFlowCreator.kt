package com.bellavia

import kotlinx.coroutines.flow.Flow

class ItemFlowCreator(val upstreamLoader: LocationRepository2) : FlowUseCase<Unit>() {
    override fun createFlow(data: Unit): Flow<Any?> {
        val repository = upstreamLoader.flow()
        // The 13 selects a mapping mode inside FlowMapper; changing it changes what items emit.
        return FlowMapper(repository, 13)
    }
}
