/*
 * Suspend callback that reads the owner's view, then calls view.T.c() when mode is 0 and
 * view.U.a() for any other mode.
 */
package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class ViewDispatchLambda(private val mode: Int, private val composeOwner: OwnerComposition) {
    suspend operator fun invoke(scope: CoroutineScope2) {
        val view = composeOwner.view
        when (mode) {
            0 -> view.T.c()
            else -> view.U.a()
        }
    }
}
