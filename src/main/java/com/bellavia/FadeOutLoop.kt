package com.bellavia

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class FadeOutLoop(
    private val stateHolder: MutableValueState,
    private val controller: FadeController
) {
    /**
     * Never returns on its own; only cancelling the coroutine ends it. Alpha starts at 1 and every
     * step shares it.
     */
    suspend fun CoroutineScope.run() {
        val alpha = Ref.FloatRef().apply { element = 1f }

        FadeRunner.runStep(FadeStep(stateHolder, controller, alpha, this, 5))

        while (true) {
            // once alpha has reached zero, wait for the observed flow to emit a matching value
            if (alpha.element == 0f)
                FlowAwait.awaitMatch(androidx.compose.runtime.snapshotFlow(CaseSupplier2(this, 16)), PositiveFloatPredicate(2, null))

            FadeRunner.runStep(FadeStep(stateHolder, controller, alpha, this, 5))
        }
    }
}
