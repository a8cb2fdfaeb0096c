package com.bellavia

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player.Listener as PlayerListener

/**
 * Player listener that runs [callback] once playback has ended or failed.
 *
 * onPlaybackStateChanged(4 = STATE_ENDED) -> callback()
 * onPlayerError(error)                    -> callback()
 * onPlaybackStateChanged(N)               -> no-op for other state codes
 */
class CallbackAdapter(
    val callback: () -> Unit,
) : PlayerListener {

    /**
     * Only state 4 triggers callback. Every other state code is ignored.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            STATE_ENDED -> callback()
            else -> { /* no-op */ }
        }
    }

    /**
     * Any error triggers callback, whatever its kind.
     */
    override fun onPlayerError(error: PlaybackException) {
        callback()
    }

    private companion object {
        private const val STATE_ENDED = 4
    }
}
