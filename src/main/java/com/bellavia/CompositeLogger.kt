/*
 * Serves two unrelated roles from one set of fields, and the constructor picks the role. One role
 * is a logger that fans messages out to configured loggers. The other is a WebVTT subtitle that
 * answers cue and event-time queries. The logger constructor stores a context, console configs and
 * server configs. The cue constructor stores the cues, their start and end times in pairs, and a
 * sorted copy of all those times. Each role's methods cast the fields to the types its own
 * constructor stored, so calling the other role's methods throws ClassCastException.
 */
package com.bellavia

import android.os.Build
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import com.bellavia.LogLevel2
import com.bellavia.Logger6
import com.bellavia.LoggingContext
import java.util.ArrayList
import java.util.Collections

class CompositeLogger : Logger6, Subtitle {
    private val entries: List<*>
    private val bounds: Any?
    private val serverLoggers: Any?

    constructor(
        observer: LoggingContext?,
        loggers: List<*>,
        serverLoggers: List<*>
    ) {
        this.bounds = observer
        this.entries = loggers
        this.serverLoggers = serverLoggers
    }

    constructor(a: ArrayList<WebvttCueInfo>) {
        val copy = ArrayList(a)
        this.entries = Collections.unmodifiableList(copy)
        // Cue i owns slots 2i (start) and 2i+1 (end), so the array stays in cue order for getCues.
        val bounds = LongArray(a.size * 2)
        this.bounds = bounds
        for (i in a.indices) {
            val item = a.get(i)
            val boundsIndex = i * 2
            bounds[boundsIndex] = item.startTimeUs
            bounds[boundsIndex + 1] = item.endTimeUs
        }
        // Sorted copy of every start and end time, with duplicates kept. For example, cues
        // [0,5000) and [2000,5000) give 0, 2000, 5000, 5000. It backs the event-time methods.
        val sorted = bounds.copyOf()
        sorted.sort()
        this.serverLoggers = sorted
    }

    override fun log(
        logLevel: LogLevel2,
        component: String,
        message: String?,
        map: Map<String, Any>,
        error: Throwable?,
        destination: LogDestination
    ) {
        // Environment fields are added only when a context was given. The user id falls back to
        // guest when there is no profile or no hash.
        val environmentParams: Map<String, Any> = if (this.bounds != null) {
            mapOf(
                "VERSION" to "11.16.0",
                "FLAVOR" to "northAmerica",
                "VENDOR" to Build.MANUFACTURER,
                "DEVICE" to Build.MODEL,
                "OS" to Build.VERSION.RELEASE,
                "DEBUG" to false,
                "PLATFORM" to "android",
                "USER-ID" to ((this.bounds as LoggingContext).profile?.customerIdHash ?: "guest")
            )
        } else {
            emptyMap()
        }
        // Environment keys override caller keys of the same name, because plus keeps the
        // right-hand value.
        val paramsWithEnv = map.plus(environmentParams)
        // Only CONSOLE and ALL reach any logger.
        when (destination) {
            LogDestination.CONSOLE -> {
                for (element in this.entries as List<LoggerConfig>) {
                    // Scanning stops at the first config whose maxLogLevel ranks above logLevel.
                    // Later configs are then skipped even if they would accept the message, so
                    // list order matters.
                    if (logLevel.compareTo(element.maxLogLevel) < 0) {
                        break
                    }
                    // Only configs flagged for environment parameters receive the merged map; the
                    // others get the caller's map unchanged.
                    element.logger.log(
                        logLevel,
                        component,
                        message,
                        if (element.shouldLogEnvironmentLogParameters) paramsWithEnv else map,
                        error,
                        destination
                    )
                }
            }
            // ALL goes to the console configs first and then to the server configs, with the same
            // early stop in each list.
            LogDestination.ALL -> {
                for (element in this.entries as List<LoggerConfig>) {
                    if (logLevel.compareTo(element.maxLogLevel) < 0) {
                        // Breaking here stops this scan only; server loggers are still checked
                        // below.
                        break
                    }
                    element.logger.log(
                        logLevel,
                        component,
                        message,
                        if (element.shouldLogEnvironmentLogParameters) paramsWithEnv else map,
                        error,
                        destination
                    )
                }
                for (element in this.serverLoggers as List<LoggerConfig>) {
                    if (logLevel.compareTo(element.maxLogLevel) < 0) {
                        break
                    }
                    element.logger.log(
                        logLevel,
                        component,
                        message,
                        if (element.shouldLogEnvironmentLogParameters) paramsWithEnv else map,
                        error,
                        destination
                    )
                }
            }
        }
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // With inclusive and stayInBounds both false, this finds the first time strictly after
        // timeUs. For 0, 2000, 5000, 5000 and timeUs 2000 it gives 2. For timeUs 5000 it gives 4,
        // the array size, which is reported as -1.
        val index = Util.binarySearchCeil(this.serverLoggers as LongArray, timeUs, false, false)
        return if (index < (this.serverLoggers as LongArray).size) index else -1
    }

    override fun getCues(timeUs: Long): List<Cue> {
        val result = ArrayList<Cue>()
        val zeroEntries = ArrayList<WebvttCueInfo>()
        var i = 0
        while (i < this.entries.size) {
            val bounds = this.bounds as LongArray
            val boundsIndex = i * 2
            // The start is inclusive and the end exclusive, so at timeUs 5000 a cue ending at 5000
            // is no longer returned.
            if (bounds[boundsIndex] <= timeUs && timeUs < bounds[boundsIndex + 1]) {
                val entry = this.entries[i] as WebvttCueInfo
                val source = entry.cue
                // An unset line; such cues get lines assigned below.
                if (source.line == Cue.DIMEN_UNSET) {
                    zeroEntries.add(entry)
                } else {
                    result.add(source)
                }
            }
            i++
        }
        // Earliest start comes first; the sort is stable, so ties keep cue order.
        Collections.sort(zeroEntries) { a, b -> a.startTimeUs.compareTo(b.startTimeUs) }
        for (i in zeroEntries.indices) {
            val builder = zeroEntries.get(i).cue.buildUpon()
            // Negative line numbers count up from the bottom. The earliest cue gets -1 and the
            // next -2, so older cues sit lowest and later ones stack above. buildUpon leaves the
            // stored cue unchanged.
            builder.setLine((-1 - i).toFloat(), Cue.LINE_TYPE_NUMBER)
            result.add(builder.build())
        }
        // Cues with their own line come first, followed by the stacked ones.
        return result
    }

    override fun getEventTime(index: Int): Long {
        // An index out of range throws IllegalArgumentException.
        Assertions.checkArgument(index >= 0)
        Assertions.checkArgument(index < (this.serverLoggers as LongArray).size)
        return (this.serverLoggers as LongArray)[index]
    }

    override fun getEventTimeCount(): Int {
        // Two per cue, duplicates included.
        return (this.serverLoggers as LongArray).size
    }
}
