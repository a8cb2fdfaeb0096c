/*
 * Saves the suspended state of RewardsCardFactory.buildCardForOffer: its fields hold a collection,
 * its iterator and counters, and invokeSuspend stores the resume result and re-enters
 * buildCardForOffer with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectionSuspendState(private val owner: RewardsCardFactory, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    internal var collection: Collection<*>? = null
    internal var iterator: Iterator<*>? = null
    internal var offset = 0
    internal var limit = 0
    internal var count = 0
    internal var remaining = 0
    internal var step = 0
    internal var result: Any? = null
    internal var stateBits = 0
    override fun invokeSuspend(result: Result<Any?>): Any? =
        run {
            this.result = result
            // The sign bit marks a resumed call rather than a first call.
            stateBits = stateBits or Int.MIN_VALUE
            owner.buildCardForOffer(null, this)
        }
}
