/*
 * Hand-built suspend lambda state machine that runs one menu API fetch for a request id, chosen by
 * kind: 0 fetches the online menu and any other value fetches the online meals. invoke builds a
 * fresh copy through create and starts it. invokeSuspend then runs state 0, which launches the
 * fetch with itself as continuation, and state 1, which returns the resumed result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class CampaignFetchLambda(private val provider: DataSource, private val requestId: Int, completion: Continuation<Any?>?, private val kind: Int) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                // Rethrows any failure passed in before the first step starts.
                result.getOrThrow()
                // Set before starting the fetch so that a later resume lands in state 1.
                label = 1
                return when (kind) {
                    0 -> (suspend { provider.menuApi.fetchOnlineMenu(requestId) }).startCoroutineUninterceptedOrReturn(this)
                    else -> (suspend { provider.menuApi.fetchOnlineMeals(requestId) }).startCoroutineUninterceptedOrReturn(this)
                }
            }
            // Reached when the fetch suspended and was resumed; unwraps its value or throws its
            // error.
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return when (kind) {
            0 -> CampaignFetchLambda(provider, requestId, completion as Continuation<Any?>?, 0)
            else -> CampaignFetchLambda(provider, requestId, completion as Continuation<Any?>?, 1 )
        }
    }

    override fun invoke(completion: Any?): Any? {
        // create returns a new instance, so each invoke starts from label 0 on its own copy.
        return (create(completion as Continuation<*>) as CampaignFetchLambda).invokeSuspend(Result.success(Unit))
    }
}
