/*
 * Resumes RewardsCardFactory.loadAllOffers: stores the outcome in result and passes this same
 * frame back in, so timedFlow, subscriber and label set before suspending are still there when it
 * continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.bellavia

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadOffersContinuation(val owner: RewardsCardFactory, completion: ContinuationImpl?)
    : ContinuationImpl(completion) {
    var timedFlow: TimedFlow? = null
    var subscriber: FlowSubscriber? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // marks the owner's state machine as being resumed
        label = label or Integer.MIN_VALUE
        return RewardsCardFactory.loadAllOffers(owner, this)
    }
}
