/*
 * Runs a refresh check through the owner's runner, which reports through a shared BooleanRef. The
 * flag is read after execute returns; if it is set, a cards load is launched in the owner's scope
 * rather than the given one.
 */
package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.launch

class FlowCollectorLambda(val owner: CartRefresher) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        val shouldLoadCards = Ref.BooleanRef()
        owner.runner.execute(2, RefreshCheckLambda(owner, shouldLoadCards, null))
        if (shouldLoadCards.element) {
            owner.scope.launch(block = CardsLoadCommand(owner, null, 24))
        }
    }
}
