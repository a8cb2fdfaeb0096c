/*
 * Tracks which Keyframe of an ordered list a progress value falls in, caching the current one.
 * containsExclusive keeps it while the value stays inside its start-inclusive, end-exclusive
 * range, and otherwise calls findRange. contains reports whether the keyframe and fraction are
 * unchanged since its previous call. These methods cast thresholds to a Keyframe list and the
 * range fields to Keyframe, so they need an instance from the list constructor.
 */
package com.bellavia

import android.app.ActivityManager
import android.content.Context
import com.datadog.android.api.InternalLogger as SdkLogger

public class RangeSelector : FloatRangeSet {
    public val thresholds: Any
    public var previousRange: Any?
    public var currentRange: Any?
    public var lastFraction: Float

    public constructor(context: Context) {
        this.lastFraction = 1F
        this.thresholds = context
        val sys = context.getSystemService("activity") as ActivityManager
        currentRange = sys
        previousRange = DisplayMetricsInfo(context.getResources().getDisplayMetrics())
        // On a low-RAM device lastFraction is 0 instead of 1.
        if (sys.isLowRamDevice()) {
            lastFraction = 0.0F
        }
    }

    public constructor(batteryInfoProvider: InfoProvider, displayInfoProvider: InfoProvider, lastFraction: Float, internalLogger: SdkLogger) {
        this.thresholds = batteryInfoProvider
        this.currentRange = displayInfoProvider
        this.lastFraction = lastFraction
        this.previousRange = internalLogger
    }

    public constructor(steps: List<Keyframe>) {
        this.previousRange = null
        this.lastFraction = -1F
        this.thresholds = steps
        // currentRange is still null here, so findRange skips no keyframe.
        currentRange = findRange(0F)
    }

    public fun findRange(value: Float): Keyframe {
        @Suppress("UNCHECKED_CAST")
        val ranges = this.thresholds as List<Keyframe>
        val lastRange = StringUtils.elementFromEnd(1, ranges) as Keyframe
        // The last keyframe wins once the value reaches its start. Otherwise the middle ones are
        // searched from the end, with the first as fallback: with two keyframes the loop is empty,
        // so 0.2 below the second start gets the first.
        if (value >= lastRange.startProgress()) {
            return lastRange
        }

        for (i in ranges.size - 2 downTo 1) {
            val range = ranges[i] as Keyframe
            // The cached keyframe is skipped, since containsExclusive only searches after the
            // value has left it.
            if (currentRange !== range) {
                if (value >= range.startProgress() && value < range.endProgress()) {
                    return range
                }
            }
        }
        return ranges[0] as Keyframe
    }

    override fun contains(fraction: Float): Boolean {
        val previous = previousRange as Keyframe?
        val current = currentRange as Keyframe?
        if (previous === current && lastFraction == fraction) {
            return true
        }
        previousRange = current
        lastFraction = fraction
        return false
    }

    override fun getBounds(): Keyframe {
        return currentRange as Keyframe
    }

    override fun containsExclusive(value: Float): Boolean {
        val currentRange = this.currentRange as Keyframe
        if (value >= currentRange.startProgress() && value < currentRange.endProgress()) {
            // Inside the current keyframe the result is true only when it is not static; a
            // keyframe change always returns true.
            return !(this.currentRange as Keyframe).isStatic()
        }
        this.currentRange = findRange(value)
        return true
    }

    override fun isEmpty(): Boolean {
        return false
    }

    override fun getStart(): Float {
        @Suppress("UNCHECKED_CAST")
        return (thresholds as List<Keyframe>).get(0).startProgress()
    }

    override fun getEnd(): Float {
        @Suppress("UNCHECKED_CAST")
        return (StringUtils.elementFromEnd(1, thresholds as List<Keyframe>) as Keyframe).endProgress()
    }
}
