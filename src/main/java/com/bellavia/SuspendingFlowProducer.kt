/*
 * Builds its Unit-input flow by wrapping a SwitchSuspendLambda2 bound to this producer in a
 * ScopedBlockFlow that adds no context and suspends on buffer overflow.
 */
package com.bellavia

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow as BufferOverflow2
import kotlinx.coroutines.flow.Flow

class SuspendingFlowProducer(
    val upstream: MenuLoader2,
    val scope: AnalyticsTracker4) : FlowUseCase<Unit>()
{
    override fun createFlow(data: Unit): Flow<Any?>
    {
        val u = SwitchSuspendLambda2(this, null, 3)
        return ScopedBlockFlow(u, EmptyCoroutineContext, -2, BufferOverflow2.SUSPEND)
    }
}
