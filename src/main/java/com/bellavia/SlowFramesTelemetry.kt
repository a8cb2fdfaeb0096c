/*
 * Holds three frame counters as AtomicInteger objects that start at zero, so several threads can
 * update them without locking. The fields themselves never change; only the counts inside them do.
 */
package com.bellavia

import java.util.concurrent.atomic.AtomicInteger

class SlowFramesTelemetry {
    val slowFramesCount = AtomicInteger(0)
    val ignoredFramesCount = AtomicInteger(0)
    val missedFrameCount = AtomicInteger(0)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SlowFramesTelemetry) {
            return false
        }
        return this.slowFramesCount == other.slowFramesCount && this.ignoredFramesCount == other.ignoredFramesCount && this.missedFrameCount == other.missedFrameCount
    }

    override fun hashCode(): Int {
        return this.missedFrameCount.hashCode() + ((this.ignoredFramesCount.hashCode() + (this.slowFramesCount.hashCode() * 31)) * 31)
    }

    /**
     * Each counter prints its value at the moment of the call, so two calls in a row can give
     * different text.
     */
    override fun toString(): String {
        return "SlowFramesTelemetry(slowFramesCount=" + this.slowFramesCount + ", ignoredFramesCount=" + this.ignoredFramesCount + ", missedFrameCount=" + this.missedFrameCount + ')'
    }
}
