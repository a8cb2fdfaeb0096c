/*
 * A zero-argument function whose result depends on mode. Mode 0 builds a feature from the owner's
 * factory and core. Any other mode wraps the core's logger in a logging callback.
 */
package com.bellavia

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class SdkCoreProvider(
    private val owner: RumFeatureConfig,
    private val mode: Int,
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            // The cast throws ClassCastException if sdkCore is not an InternalCore.
            0 -> owner.featureFactory.invoke(owner.sdkCore as InternalCore)
            else -> {
                val core = owner.sdkCore
                val setupBuilder = CallbackOne(LogWriter(core.logger(), 4), 23)
                CallbackWithLogger(setupBuilder, core.logger())
            }
        }
    }
}
