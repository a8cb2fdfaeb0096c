/*
 * Sends one new payment card to the holder's dispatcher as a resumable suspend step. The nine
 * captured strings go, in order, into a NewPaymentCardBody. invoke builds a fresh copy through
 * create and starts it. invokeSuspend then runs a two-state machine keyed by label and returns
 * COROUTINE_SUSPENDED while addCard is pending, then Unit once it finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.payments.NewPaymentCardBody
import com.bellavia.PaymentCardsLoader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Suspend lambda that sends a new payment card, built from the nine captured values, to the cards API. */
class AddPaymentCardLambda(
    @JvmField val holder: PaymentCardsLoader,
    @JvmField val first: String,
    @JvmField val second: String,
    @JvmField val third: String,
    @JvmField val fourth: String,
    @JvmField val fifth: String,
    @JvmField val sixth: String,
    @JvmField val seventh: String,
    @JvmField val eighth: String,
    @JvmField val ninth: String,
    continuation: Continuation<Any?>?
) : SuspendLambda(1, continuation), Function1<Any?, Any?> {
    /**
     * 0 means not started and 1 means addCard has been launched; any other value makes
     * invokeSuspend throw.
     */
    @JvmField
    var label = 0

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return AddPaymentCardLambda(holder, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, completion as Continuation<Any?>)
    }

    override fun invoke(completion: Any?): Any? {
        return (create(completion as Continuation<*>) as AddPaymentCardLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val body = NewPaymentCardBody(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth)
                // label is set before the call, so a later resume with addCard's result lands in
                // branch 1 instead of sending the card twice.
                label = 1
                if (suspend { holder.dispatcher.addCard(body) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            // On resume, a failure from addCard is rethrown here; a successful value is dropped.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
