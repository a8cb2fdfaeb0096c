/*
 * No-argument callback with two behaviors chosen by switchId: 0 runs and clears the owner's
 * onDetach hook once the lifecycle reports DETACHED; any other value removes the owner from its
 * registry and releases it.
 */
package com.bellavia

import kotlin.jvm.internal.Lambda

class DetachCleanupLambda(
    private val owner: AttachableNode,
    private val switchId: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (switchId) {
            0 -> {
                if (owner.lifecycle.currentState.value == AttachState.DETACHED) {
                    val tmp = owner.onDetach
                    if (tmp != null) {
                        tmp()
                    }
                    owner.onDetach = null
                }
            }
            else -> {
                owner.registry.nodes.remove(owner)
                owner.release()
            }
        }
    }
}
