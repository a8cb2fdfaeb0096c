/*
 * Acts as the continuation for SliderState.transitionTo, recording the resumed result and label.
 * On resumption it re-enters transitionTo with null and 0.0f as arguments and passes itself, so
 * progress is restored from these fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateTransitionContinuation(
        val owner: SliderState,
        completion: ContinuationImpl?
    ) : ContinuationImpl(completion) {
        var result: Any? = null
        var label: Int = 0

        public override fun invokeSuspend(result: Result<Any?>): Any? {
            this.result = result.value
            // Marks the continuation as resumed before re-entering the suspend function
            label = label or Int.MIN_VALUE
            return owner.transitionTo(null, 0.0f, this)
        }
    }
