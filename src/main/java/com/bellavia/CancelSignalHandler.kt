package com.bellavia

import android.os.CancellationSignal

// Mode 0 cancels only when a cause is given; every other mode always cancels.
class CancelSignalHandler(
    private val cancellationSignal: CancellationSignal,
    private val mode: Int,
) : (Throwable?) -> Unit {
    /**
     * Used as a completion callback: mode 0 treats a null cause as normal completion and leaves
     * the signal alone.
     */
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> if (cause != null) cancellationSignal.cancel()
            else -> cancellationSignal.cancel()
        }
    }
}
