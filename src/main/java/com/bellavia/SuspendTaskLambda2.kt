/*
 * Suspend lambda whose mode selects one of four tasks run in a coroutine scope. It can start a
 * gesture, collect a flow with collectLatest, run a block once a state matches, or animate to a
 * size. The constructors fix mode, target, receiver and the Long value, which each branch reads as
 * packed geometry or as a state step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope as TaskScope
import kotlinx.coroutines.flow.first
import androidx.compose.ui.geometry.Offset as DurationMath
import androidx.compose.ui.unit.IntSize as PackedIntSize

class SuspendTaskLambda2 : suspend (TaskScope) -> Any? {
    val mode: Int
    val target: Any?
    val value: Long
    var receiver: Any?

    constructor(node: GestureNode, value: Long) {
        mode = 0
        target = node
        this.value = value
        receiver = null
    }

    constructor(owner: StateOwner, block: suspend () -> Any?, value: Long) {
        mode = 2
        receiver = owner
        target = block
        this.value = value
    }

    /**
     * Takes mode as given. invoke treats 1 as a flow collection and any value other than 0, 1 or 2
     * as an animation, casting receiver and target to match.
     */
    constructor(receiver: Any?, value: Long, target: Any?, mode: Int) {
        this.mode = mode
        this.receiver = receiver
        this.value = value
        this.target = target
    }

    override suspend fun invoke(scope: TaskScope): Any? {
        when (mode) {
            0 -> {
                (target as GestureNode).onStarted(scope, DurationMath(value))
                return Unit
            }
            1 -> {
                val events = (receiver as FlowSource).flow()
                val collector = TargetCollector(value, target as TargetState, null)
                // collectLatest cancels the collector's work on an earlier element when a newer
                // one arrives.
                events.collectLatest(collector)
                return Unit
            }
            2 -> {
                val state = (receiver as StateOwner).state as StateFlowHolder
                // Suspend until the state matches the predicate for this value.
                state.first(StateValuePredicate(value, null))
                @Suppress("UNCHECKED_CAST")
                val result = (target as suspend () -> Any?)()
                // Moves the state from value to value + 1 only after the block returns, and only
                // if it still holds value.
                state.compareAndSet(value, value + 1L)
                return result
            }
            else -> {
                val node = target as AnimationNode
                val holder = receiver as AnimatedOffsetHolder
                val outcome = holder.animatable.animateTo(PackedIntSize(value), node.animationSpec)
                val endReason = outcome.endReason
                val boundReached = EndReason.BoundReached
                return Unit
            }
        }
    }
}
