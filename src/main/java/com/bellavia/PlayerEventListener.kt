/*
 * Forwards media player events to a callback and, when the callback throws, resumes the waiting
 * coroutine with that failure.
 */
package com.bellavia

import androidx.media3.common.Player
import androidx.media3.common.Player.Events as PlayerEvents
import androidx.media3.common.Player.Listener as PlayerListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

class PlayerEventListener(
    val onEvents: Function2<Player, PlayerEvents, Any?>,
    val continuation: CancellableContinuation<Any?>
) : PlayerListener {
    /**
     * Set after the first failure, so the callback is skipped for every later event.
     */
    val failed = AtomicBoolean(false)
    override fun onEvents(player: Player, events: PlayerEvents) {
        if (!failed.get()) {
            try {
                onEvents.invoke(player, events)
            } catch (th: Throwable) {
                failed.set(true)
                continuation.resumeWith(Result.failure(th))
            }
        }
    }
}
