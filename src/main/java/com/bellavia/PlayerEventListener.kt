package com.bellavia

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation

class PlayerEventListener(
    val onEvents: Function2<CartState2, PlayerEvents, Any?>,
    val continuation: CancellableContinuation<Any?>
) : PlayerListener {
    /**
     * After the first failure, later events are ignored so the continuation resumes only once.
     */
    val failed = AtomicBoolean(false)
    override fun onPlayerEvents(player: CartState2, events: PlayerEvents) {
        if (!failed.get()) {
            try {
                onEvents.invoke(player, events)
            } catch (th: Throwable) {
                failed.set(true)
                // Resumes with the error, ending the wait with that failure.
                continuation.resumeWith(Result.failure(th))
            }
        }
    }
}
