/*
 * A hand-built suspend lambda of four arguments, whose kind selects one of two behaviours. invoke
 * copies the first three arguments into a fresh instance's fields and runs its invokeSuspend at
 * once. invokeSuspend ignores the result it is given and reads only those fields. Kind 0 decides a
 * Boolean from an app context resource, a web-guest flag and a reward list. Any other kind bundles
 * its three inputs into a Triple.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function4

class CombineLambda(
    arity: Int,
    private val kind: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(arity, completion), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * These fields are filled only by invoke on the new instance, just before invokeSuspend reads
     * them.
     */
    private var resource: BaseResource<*>? = null
    private var flag: Boolean = false
    private var payload: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // kind sets the argument order: kind 0 takes (resource, Boolean, resource) and other kinds
        // take (resource, list, Boolean). p4 is always the continuation, and the Boolean argument
        // must not be null or the cast throws.
        return when (kind) {
            0 -> {
                // A new object per call keeps each call's captured arguments separate from the
                // receiver and from other calls.
                val obj = CombineLambda(4, 0, p4 as Continuation<Any?>?)
                obj.resource = p1 as BaseResource<*>?
                obj.flag = (p2 as Boolean)
                obj.payload = p3 as BaseResource<*>?
                obj.invokeSuspend(Result.success(Unit))
            }
            else -> {
                val obj = CombineLambda(4, 1, p4 as Continuation<Any?>?)
                obj.resource = p1 as BaseResource<*>?
                obj.payload = p2 as List<*>?
                obj.flag = (p3 as Boolean)
                obj.invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                val serviceability = resource
                val isWebGuest = flag
                val appUpgrade = payload as BaseResource<*>?
                val list = (ResponseUtils.dataOrNull(appUpgrade) as List<*>? ?: emptyList<Any>()) as List<Reward>
                val appContext = ResponseUtils.dataOrNull(serviceability) as AppContext?
                val upgraded = appContext?.status()?.isUpgraded() ?: false
                val hasValid = list.any { it.valid }
                (upgraded && isWebGuest) || hasValid
            }
            else -> {
                // The Triple keeps argument order: resource, list, flag.
                Triple(resource, payload, flag)
            }
        }
    }
}
