/*
 * Resolves a network-settled value for one resource from its timing fields. getDuration yields
 * startTime only when endTime is set and no pending keys remain, and otherwise logs a debug
 * message for maintainers and yields null. The outcome is stored in cachedDuration.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger

// DESCRIPTION: Tracks resource timing and resolves the cached network-settled value.
class ResourceTimingTracker(
    initialResourceIdentifier: ResourceIdentifier,
    val internalLogger: InternalLogger
) {
    @Volatile
    var buffer: CircularBuffer = CircularBuffer(8)

    @Volatile
    var startTime: Long? = null

    @Volatile
    var endTime: Long? = null

    @Volatile
    var cachedDuration: Long? = null

    @Volatile
    var durationCached: Boolean = false

    val pendingKeys: HashSet<Any> = HashSet()
    val resourceIdentifier: ResourceIdentifier = initialResourceIdentifier

    fun getDuration(): Long? {
        // While durationCached is true, the stored value, even null, is returned without
        // rechecking the fields.
        if (durationCached) {
            return cachedDuration
        }

        // endTime is checked first, so with no end time and some pending keys only the no-view
        // message is logged.
        cachedDuration = when {
            endTime == null -> {
                internalLogger.log(
                    LogLevel.DEBUG,
                    LogTarget.MAINTAINER,
                    ErrorMessageSupplier.networkSettledNoViewError
                )
                null
            }

            pendingKeys.size > 0 -> {
                internalLogger.log(
                    LogLevel.DEBUG,
                    LogTarget.MAINTAINER,
                    ErrorMessageSupplier.networkSettledResourcesError
                )
                null
            }

            else -> startTime
        }
        return cachedDuration
    }
}
