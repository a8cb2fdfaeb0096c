/*
 * Turns per-frame durations into a volume value for the observer. onFrameTiming records the
 * fallback rate and, when vsync is on, the frame interval. onVolatileFrameData derives the target
 * rate from these settings and scales the measured rate by 60 divided by that target.
 */
package com.bellavia

import java.util.concurrent.TimeUnit

class FrameRateMonitor(
    private val vitalObserver: Listenable
) : FrameDataListener {
    private val settings: SettingsProvider = DefaultSettings.instance
    private var frameRate = DEFAULT_TARGET_FRAME_RATE
    /**
     * Starts at 1e9 / 60, about 16,666,666 ns, until vsync timing replaces it.
     */
    private var frameIntervalNanos: Long = (NANOS_PER_SECOND / frameRate).toLong()
    private var fallbackFrameRate = frameRate

    override fun onFrameTiming(data: FrameTimingData) {
        fallbackFrameRate = data.fallbackRate
        if ((settings as LocaleSettings).vsyncEnabled) {
            frameIntervalNanos = data.frameIntervalNanos
        }
    }

    override fun onVolatileFrameData(volatileFrameData: ListObserver) {
        val durationNanos = volatileFrameData.frameDuration
        // Zero, negative and NaN durations are skipped, because the negated comparison is also
        // true for NaN.
        if (!(durationNanos > 0.0)) return

        val frameRate = NANOS_PER_SECOND / durationNanos

        this.frameRate = when {
            (settings as LocaleSettings).vsyncEnabled -> NANOS_PER_SECOND / frameIntervalNanos
            (settings as LocaleSettings).refreshRateHz == 30 -> fallbackFrameRate
            else -> this.frameRate
        }.toDouble()

        // Example: with a 120 target and 8.33 ms frames (120 fps), volume is 60 / 120 * 120 = 60.
        var volume = DEFAULT_TARGET_FRAME_RATE / this.frameRate * frameRate

        if (volume > MAX_VOLUME) volume = MAX_VOLUME
        // Values of 1 or below are dropped rather than clamped.
        if (volume > MIN_VOLUME) {
            vitalObserver.setVolume(volume)
        }
    }

    companion object {
        private const val DEFAULT_TARGET_FRAME_RATE = 60.0
        private const val MIN_VOLUME = 1.0
        private const val MAX_VOLUME = 60.0
        private val NANOS_PER_SECOND: Double = TimeUnit.SECONDS.toNanos(1L).toDouble()
    }
}
