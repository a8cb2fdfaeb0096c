/*
 * Serves playback parameters and timestamps from either a standalone media clock or a renderer's
 * clock, and can build a PushRequest. The untyped fields serve two roles. enableClock stores the
 * renderer's clock in providerSource and the renderer in pushMessage, while createProvider reads
 * those same fields as a provider class name and a PushMessage. getTimestamp and isRetained pick
 * their source by isStandaloneActive, whereas the state property picks by whether providerSource
 * is set.
 */
package com.bellavia

import android.content.Context
import androidx.media3.common.util.Clock as Clock2
import androidx.media3.exoplayer.StandaloneMediaClock as StandaloneClock

import com.urbanairship.push.PushMessage

class MediaClockHolder : ClockedValue {
    val standaloneClock: Any
    val context: Any
    /**
     * The PlayerHost constructor sets this to true, directing getTimestamp and isRetained to the
     * standalone clock.
     */
    var isStandaloneActive: Boolean = false
    var isStarted: Boolean = false
    var providerSource: Any? = null
    var pushMessage: Any? = null

    constructor(playerHost: PlayerHost, clock: Clock2) {
        this.context = playerHost
        this.standaloneClock = StandaloneClock(clock)
        this.isStandaloneActive = true
    }

    constructor(context: Context) {
        this.standaloneClock = ReduceAction(12)
        this.context = context.applicationContext
    }

    override fun isRetained(): Boolean {
        if (this.isStandaloneActive) {
            // The cast only checks the type, throwing ClassCastException if standaloneClock is of
            // another type.
            standaloneClock as StandaloneClock
            return false
        }
        return (this.providerSource as ClockedValue).isRetained()
    }

    /**
     * Both fields must be set first, else IllegalArgumentException is thrown; this holder is
     * passed into the request as well.
     */
    fun createProvider(): PushRequest {
        val providerClass = this.providerSource as String?
            ?: throw IllegalArgumentException("Provider class missing")
        val pushMessage = this.pushMessage as PushMessage?
            ?: throw IllegalArgumentException("Push message missing")

        return PushRequest(pushMessage, providerClass, this)
    }

    override var state: PlaybackParams
        get() {
            val providerSource = this.providerSource
            return if (providerSource != null) {
                (providerSource as ClockedValue).state
            } else {
                (standaloneClock as StandaloneClock).getPlaybackParameters()
            }
        }
        set(value) {
            var playbackParameters = value
            val clock = this.providerSource
            if (clock != null) {
                (clock as ClockedValue).state = playbackParameters
                // Reads back what the provider kept, so the standalone clock gets the same
                // parameters even if the provider adjusted them.
                playbackParameters = (clock as ClockedValue).state
            }
            (standaloneClock as StandaloneClock).setPlaybackParameters(playbackParameters)
        }

    override fun getTimestamp(): Long {
        return if (this.isStandaloneActive) {
            (standaloneClock as StandaloneClock).getTimestamp()
        } else {
            (providerSource as ClockedValue).getTimestamp()
        }
    }

    fun enableClock(renderer: MediaRenderer) {
        val rendererClock: ClockedValue? = renderer.getClock()
        // A renderer with no clock, or with the clock already in use, leaves everything unchanged.
        if (rendererClock != null && rendererClock !== this.providerSource) {
            if (this.providerSource != null) {
                // Only one renderer clock may be active; a second, different one fails with
                // PlaybackFailure.
                throw PlaybackFailure(2, IllegalStateException("Multiple renderer media clocks enabled."), 1000)
            }
            this.providerSource = rendererClock
            this.pushMessage = renderer
            // The new clock starts from the standalone clock's current playback parameters.
            val playbackParameters = (standaloneClock as StandaloneClock).getPlaybackParameters()
            (rendererClock as ConfigHolder7).setState(playbackParameters)
        }
    }
}
