/*
 * Looks up SDK core instances by name in one shared registry; a null name uses the default key,
 * and an unregistered key yields the no-op core.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3

object DatadogSdkRegistry {
    val registry: SdkCoreRegistry = SdkCoreRegistry(SdkLoggers.DEFAULT)

    val hashGenerator: HashGenerator = HashGenerator()

    val verbosity: Int = Int.MAX_VALUE

    // Unknown names fall back to a no-op instance after a warning.
    fun getInstance(name: String?): ScreenSpec {
        val instance: ScreenSpec
        // Lookup holds the registry's lock so it does not interleave with other code locking it.
        synchronized(registry) {
            val key = name ?: "_dd.sdk_core.default"
            val registered = registry.instances[key]
            if (registered == null) {
                // Never thrown; it only captures the caller's stack for the warning.
                val stackTrace = Throwable().fillInStackTrace()
                SdkLoggers.DEFAULT.log(
                    LogLevel3.WARN,
                    LogTarget.USER,
                    WarningMessageLambda(13, key, stackTrace)
                )
                instance = NoOpSdkCore
            } else {
                instance = registered
            }
        }
        return instance
    }
}
