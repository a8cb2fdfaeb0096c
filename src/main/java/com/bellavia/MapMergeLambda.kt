/*
 * Suspend lambda that takes two maps plus a third, unused argument and returns their union. invoke
 * builds a fresh instance for each call, so left and right are never shared between calls.
 * invokeSuspend finishes without suspending. On duplicate keys the right map's value wins, so
 * {a=1} and {a=2, b=3} give {a=2, b=3}.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function4

class MapMergeLambda(@JvmField val owner: FeatureFlagRouter, completion: Continuation<Any?>?) :
    SuspendLambda(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {
    @JvmField
    var left: Map<Any?, Any?>? = null

    @JvmField
    var right: Map<Any?, Any?>? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Any?
    ): Any? {
        val merge = MapMergeLambda(owner, completion as Continuation<Any?>)
        merge.left = first as Map<Any?, Any?>
        merge.right = second as Map<Any?, Any?>
        return merge.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val left = this.left!!
        val right = this.right!!
        return (left + right).toMap()
    }
}
