package com.bellavia

import kotlin.jvm.internal.Ref

object FloatComputeHelper {

    /**
     * Runs a [FloatAnimationBlock] for [value] and [spec] through [iAIBridge] with default priority
     * and returns the float the block accumulates.
     */
    @JvmStatic
    suspend fun computeFloat(iAIBridge: IAIBridge, value: Float, spec: MotionSpec): Float {
        // The block writes its result into this holder; the value is read only after execute
        // returns.
        val result = Ref.FloatRef()
        val function2 = FloatAnimationBlock(value, spec, result, null)
        iAIBridge.execute(FalseTrueToggle9.Default, function2)
        // If the block never assigns the holder, the value returned is the FloatRef default of 0.
        return result.element
    }
}
