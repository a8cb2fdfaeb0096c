package com.bellavia

import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension

import kotlin.jvm.internal.Lambda

/** Handles timeouts for acquisition and lifecycle hits. */
internal class AnalyticsTimeoutHandler(private val extension: AnalyticsExtension, private val kind: Int) : Lambda<Unit>(0), () -> Unit {

        /**
         * Logs that the wait has expired and reports the timed out data type to the extension.
         */
        override fun invoke() {
            // Kind 0 means the referrer wait expired; any other value is treated as the lifecycle
            // wait.
            when (kind) {
                0 -> {
                    ExtensionLogger.debug("Analytics", "AnalyticsExtension", "waitForAcquisitionData - Launch hit delay has expired without referrer data.")
                    // The extension is told which wait timed out so it can continue without the
                    // missing data.
                    extension.b.a(TimeoutType.REFERRER)
                }

                else -> {
                    ExtensionLogger.debug("Analytics", "AnalyticsExtension", "waitForLifecycleData - Lifecycle timeout has expired without Lifecycle data")
                    extension.b.a(TimeoutType.LIFECYCLE)
                }
            }
        }
    }
