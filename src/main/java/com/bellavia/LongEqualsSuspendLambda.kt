/*
 * Wraps an equality test as a two-argument suspend function: invoke converts its first argument to
 * Long, create builds a fresh instance with the same target holding that value, and invokeSuspend
 * compares the two without ever suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Suspend lambda that tells whether its Long argument equals the captured target.
class LongEqualsSuspendLambda(
    val target: Long,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    var value: Long = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = LongEqualsSuspendLambda(target, completion as Continuation<Any?>)
        // Any Number is accepted and narrowed by toLong, so for example 5.9 becomes 5 and matches
        // a target of 5.
        lambda.value = (value as Number).toLong()
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        val longValue = (value as Number).toLong()
        val continuation = completion as Continuation<*>
        return (create(longValue, continuation) as LongEqualsSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val value = this.value
        result.throwOnFailure()
        return value == target
    }
}
