package com.bellavia

import com.bellavia.ProfileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps the profile stream; the input is Unit, so every flow created is the same mapping.
 */
class FlowMapper(@JvmField val source: ProfileRepository) : FlowUseCase<Unit>() {
    /**
     * A new flow is built on each call; each stored profile (or none) comes out as a success, the
     * result its callers read (ChipotleApplication's login refresh takes the first).
     */
    override fun createFlow(data: Unit): Flow<Any?> = source.observeProfile().map { ApiSuccess(it) }
}
