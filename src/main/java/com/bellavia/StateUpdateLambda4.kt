/*
 * Suspend lambda with two bodies chosen by caseIndex, each copying part of a BaseResource into
 * SustainabilityViewModel's state. Case 0 stores an ApiSuccess Boolean as authStatus. Any other
 * case stores the baseCountry of an ApiSuccess AppContext as userBaseCountry. A resource that is
 * not ApiSuccess leaves state unchanged. invoke makes a fresh instance holding the argument and
 * runs it at once, since neither body suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class StateUpdateLambda4(
    val caseIndex: Int,
    val viewModel: SustainabilityViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var value: Any? = null


    /**
     * Copies caseIndex and viewModel into a new instance and stores the argument in value, which
     * invokeSuspend reads.
     */
    override fun create(value: Any?, completion: Continuation<*>):
            Continuation<Unit> =
        StateUpdateLambda4(caseIndex, viewModel, completion as Continuation<Any?>).also { it.value = value }as Continuation<Unit>

    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> (create(p1 as BaseResource, p2 as Continuation<*>) as StateUpdateLambda4).invokeSuspend(Result.success(Unit))
        else -> (create(p1 as BaseResource, p2 as Continuation<*>) as StateUpdateLambda4).invokeSuspend(Result.success(Unit))
    }

    /**
     * The result parameter is not read. Each branch reads value, updates state at most once and
     * returns Unit.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val result_ = value as BaseResource
                if (result_ is ApiSuccess<*>) {
                    val b = result_.data as Boolean
                    val state = viewModel.state
                    state.value = (state.value as SustainabilityState).copy(authStatus = b)
                }
                return Unit
            }
            else -> {
                val result_ = value as BaseResource
                if (result_ is ApiSuccess<*>) {
                    val country = (result_ as ApiSuccess<*>).data as AppContext
                    val state = viewModel.state
                    state.value = (state.value as SustainabilityState).copy(userBaseCountry = country.baseCountry)
                }
                return Unit
            }

        }
    }
}
