package com.bellavia

/**
 * Player listener that runs [callback] once playback has ended or failed.
 *
 * onStatusChanged(4 = STATE_ENDED)  -> callback()
 * onFailure(error)                  -> callback()
 * onStatusChanged(N)                -> no-op for other state codes
 */
class CallbackAdapter(
    val callback: () -> Unit,
) : PlayerListener {

    /**
     * Only state 4 triggers callback. Every other state code is ignored.
     */
    override fun onStatusChanged(state: Int) {
        when (state) {
            STATE_ENDED -> callback()
            else -> { /* no-op */ }
        }
    }

    /**
     * Any error triggers callback, whatever its kind.
     */
    override fun onFailure(error: PlayerError) {
        callback()
    }

    private companion object {
        private const val STATE_ENDED = 4
    }
}
