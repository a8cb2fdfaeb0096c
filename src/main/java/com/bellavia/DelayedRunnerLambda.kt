/*
 * Runs a long press. After 40 ms it marks the press state stored under key as pressed, then waits
 * the rest of the long-press timeout and calls onLongClick.
 */
package com.bellavia

import androidx.compose.ui.platform.LocalViewConfiguration
import kotlinx.coroutines.delay

class DelayedRunnerLambda(private val owner: KeyboardClickableNode, private val key: Long) {


    suspend fun invoke() {
        val currentTime = (ViewModelScopes.readLocal(owner,LocalViewConfiguration) as ViewTimeouts).longPressTimeoutMillis()
        delay(40L)
        val sl = owner.pressInteractions.get(key) as KeyPressState?
        if (sl != null) {
            sl.pressed = true
        }
        delay(currentTime - 40L)
        owner.onLongClick.invoke()
    }


}
