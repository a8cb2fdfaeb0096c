/*
 * Builds one of two RUM-backed tracking objects from the owner's SDK core, chosen by kind. Both
 * branches read the core twice, once to fetch the rum feature and once to get the registered
 * instance, and log an info message for each lookup that finds no core. Kind 0 yields a
 * FragmentViewTracker; any other kind yields a TracingSampledProvider, and only when the owner's
 * config is enabled. When a required piece is missing, NoOpFeature is returned instead, so every
 * call returns an object.
 */
package com.bellavia

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3

class TracingFactoryLambda(
    private val owner: TracingSetup,
    private val kind: Int,
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val message = SdkLogMessages.sdkCoreMissing
                val sdkCore = owner.sdkCore

                // With a null core this logs here and again in the instance lookup, so one call
                // produces two info messages.
                val rumFeature = if (sdkCore != null) {
                    sdkCore.getFeature("rum")?.unwrap<RumFeatureConfig>()
                } else {
                    SdkLogger.fallback.log(LogLevel3.INFO, LogTarget.USER, message)
                    null
                }
                val currentCore = owner.sdkCore
                val instance = if (currentCore != null) {
                    SdkInstanceRegistry.getInstance(currentCore)
                } else {
                    SdkLogger.fallback.log(LogLevel3.INFO, LogTarget.USER, message)
                    null
                }
                return if (rumFeature != null && instance != null) {
                    // This tracker is paired with callback factory kind 0; the sampled provider
                    // below uses kind 1.
                    FragmentViewTracker(
                        TracingCallbackFactory(owner, 0),
                        owner.viewTrackerSource, rumFeature, instance
                    )
                } else {
                    NoOpFeature()
                }
            }

            else -> {
                val message = SdkLogMessages.sdkCoreMissing
                val sdkCore = owner.sdkCore

                val rumFeature = if (sdkCore != null) {
                    sdkCore.getFeature("rum")?.unwrap<RumFeatureConfig>()
                } else {
                    SdkLogger.fallback.log(LogLevel3.INFO, LogTarget.USER, message)
                    null
                }
                val currentCore = owner.sdkCore
                val instance = if (currentCore != null) {
                    SdkInstanceRegistry.getInstance(currentCore)
                } else {
                    SdkLogger.fallback.log(LogLevel3.INFO, LogTarget.USER, message)
                    null
                }
                val config = owner.config
                // A disabled config returns NoOpFeature even when the feature and the instance
                // were both found.
                return if (config.enabled && rumFeature != null && instance != null) {
                    TracingSampledProvider(
                        TracingCallbackFactory(owner, 1),
                        owner.sampledProviderSource, rumFeature, instance, config
                    )
                } else {
                    NoOpFeature()
                }
            }
        }
    }
}
