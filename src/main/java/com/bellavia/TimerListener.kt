/*
 * A tick listener with two modes, fixed by the constructor that was used. It either drives one
 * SessionTimer or passes each call on to a list. That mode decides how target is cast in every
 * callback.
 */
package com.bellavia

import com.urbanairship.UALog
import kotlin.time.Duration.Companion.seconds

/** Drives a [SessionTimer] (mode 0) or forwards every call to a list of listeners (mode 1). */
internal class TimerListener : TickListener {
    val mode: Int
    val target: Any

    constructor() {
        mode = 1
        target = ArrayList<TickListener>()
    }

    constructor(sessionTimer: SessionTimer) {
        mode = 0
        target = sessionTimer
    }

    /**
     * In list mode the listeners are copied before the loop. Listeners added or removed during a
     * callback therefore do not disturb the current pass.
     */
    override fun onTick(tick: Long) {
        when (mode) {
            0 -> (target as SessionTimer).tick(tick)
            else -> ArrayList(target as ArrayList<TickListener>).forEach { it.onTick(tick) }
        }
    }

    override fun onReset(tick: Long) {
        when (mode) {
            0 -> {
                val sessionTimer = target as SessionTimer
                // A reset clears the current value, starts a new state at the given tick, and
                // drops any pending event and payload.
                sessionTimer.setCurrent(null)
                sessionTimer.setState(SessionState(tick, 0))
                UALog.d(null, DebugMessage(null, 4))
                sessionTimer.pendingEvent = null
                UALog.d(null, DebugMessage(null, 5))
                sessionTimer.pendingPayload = null
                // With TIMER_RESTART enabled, the restart timer starts at once with zero delay.
                // Otherwise the reset leaves it alone.
                if (sessionTimer.config.isEnabled(AppAction7.TIMER_RESTART)) {
                    sessionTimer.restartTimer.start(0.seconds)
                }
            }
            else -> ArrayList(target as ArrayList<TickListener>).forEach { it.onReset(tick) }
        }
    }
}
