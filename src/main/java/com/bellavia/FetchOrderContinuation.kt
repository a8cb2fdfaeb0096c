/*
 * Holds the suspended state of PromoOrderFetcher.resolvePromoResult across a suspension: the saved
 * promo code, the last result and a label. When resumed, it calls resolvePromoResult again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation state for [PromoOrderFetcher.resolvePromoResult].
 */
public class FetchOrderContinuation(
    public val repository: PromoOrderFetcher,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    /** The promo code. */
    public var promoCode: PromoCodeData? = null

    public var success: ApiSuccess<*>? = null

    /** The last resumed result. */
    public var result: Result<Any?>? = null

    /** The label. */
    public var label: Int = 0

    /**
     * Stores the result and resumes [PromoOrderFetcher.resolvePromoResult].
     */
    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        // Saved so resolvePromoResult can read the value it was resumed with.
        this.result = result
        // Sets the sign bit but keeps the lower label bits, so the resumed call can tell a
        // resumption from a fresh call and still see which step it stopped at.
        label = label or Int.MIN_VALUE
        // promoCode must be set before resumption; if it is still null, the !! throws.
        return (repository::resolvePromoResult as Function2<PromoCodeData, Continuation<Any?>, Any?>).invoke(promoCode!!, this)
    }
}
