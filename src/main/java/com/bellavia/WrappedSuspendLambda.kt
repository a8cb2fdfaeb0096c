package com.bellavia

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine-scope lambda that runs the wrapped suspend block; both kinds behave the same.
 */
class WrappedSuspendLambda(
    val kind: Int,
    val block: suspend () -> Unit,
) {
    /**
     * The scope argument is not used; both branches run the same block once.
     */
    suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> block.invoke()
            else -> block.invoke()
        }
    }
}
