package com.bellavia

import com.bellavia.ProfileRepository as ProfileRepository2
import kotlinx.coroutines.flow.Flow

/**
 * Maps the profile stream; the input is Unit, so every flow created is the same mapping.
 */
class FlowMapper(@JvmField val source: ProfileRepository2) : FlowUseCase<Unit>() {
    /**
     * A new MappedFlow2 is built on each call; mode 4 is passed through unchanged.
     */
    override fun createFlow(data: Unit): Flow<Any?> = MappedFlow2(source.observeProfile(), 4)
}
