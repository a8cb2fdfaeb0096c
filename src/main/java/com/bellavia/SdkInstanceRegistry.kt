/*
 * Maps each SDK core to its Telemetry in an insertion-ordered map. getInstance holds the map's
 * lock, so its reads stay consistent with writers that lock the same map.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.feature.FeatureSdkCore as SdkCore

object SdkInstanceRegistry {

    /**
     * LinkedHashMap is not thread-safe, so code that adds or removes entries needs to synchronize
     * on this map, as getInstance does.
     */
    @JvmField
    val instances: LinkedHashMap<SdkCore, Telemetry> = LinkedHashMap()

    // Returns the registered instance, or a fresh no-op one (not stored) after logging a warning.
    @JvmStatic
    fun getInstance(sdkCore: SdkCore): Telemetry {
        val map = instances
        synchronized(map) {
            var instance = map[sdkCore]
            if (instance == null) {
                when (sdkCore) {
                    is SdkCore -> {
                        val logger: InternalLogger? = sdkCore.getInternalLogger()
                        if (logger != null) {
                            InternalLoggerHelper.log(
                                logger,
                                LogLevel3.WARN,
                                LogTarget.USER,
                                SdkCoreMessageFunction(sdkCore, 1),
                                null,
                                56
                            )
                        }
                    }
                }
                // Repeated misses for the same core each log again and each get a distinct object.
                instance = NoOpTelemetry()
            }
            return instance
        }
    }
}
