/*
 * Finds the campaign whose id equals extraId in an incoming RewardsExtras and stores it as
 * leaderboardExtra in the owner's uiStateFlow. invoke makes a fresh copy through create that holds
 * the value, then runs it at once. A null value or no matching campaign leaves the state as it
 * was.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsExtras
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class RewardsExtraSelection(
    val extraId: Long,
    val owner: LeaderboardViewModel,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var extras: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = RewardsExtraSelection(extraId, owner, completion as Continuation<Any?>)
        lambda.extras = value
        return lambda
    }

    override fun invoke(
        value: Any?,
        completion: Any?
    ): Any? {
        return (create(value as RewardsExtras?, completion as Continuation<*>) as RewardsExtraSelection).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any { val extras = this.extras as RewardsExtras? ?: return Unit
        // When ids repeat, the first match wins.
        val extra = extras.campaigns.find { it.id == extraId } ?: return Unit
        val flow = owner.uiStateFlow
        // compareAndSet fails if another writer changed the state after it was read. The copy is
        // then rebuilt from the newer state, so those changes are kept.
        do {
            val value = flow.value
            val stateUpdate = (value as LeaderBoardState).copy(leaderboardExtra = extra)
        } while (!flow.compareAndSet(value, stateUpdate))
        return Unit
    }
}
