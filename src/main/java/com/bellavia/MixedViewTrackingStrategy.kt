/*
 * Combines two tracking strategies under one BaseTrackingStrategy. Attaching hands the SDK core
 * and context to the base first and then to each delegate. Detaching runs in reverse order, so the
 * base is released last. Equality and hash use only the two delegates, so two instances are equal
 * exactly when their delegates are.
 */
package com.bellavia

import android.content.Context

class MixedViewTrackingStrategy : BaseTrackingStrategy(), TypedMarker {
    private val primaryStrategy: ComponentTrackingStrategy = ComponentTrackingStrategy(true, MultiRoleHelper(0))
    private val secondaryStrategy: TracingSetup = TracingSetup(CallableRunner(0), AnnouncementConverter(0))

    override fun attachTo(sdkCore: ScreenSpec, context: Context) {
        super.attachTo(sdkCore, context)
        primaryStrategy.attachTo(sdkCore, context)
        secondaryStrategy.attachTo(sdkCore, context)
    }

    override fun detachFrom(context: Context) {
        primaryStrategy.detachFrom(context)
        secondaryStrategy.detachFrom(context)
        super.detachFrom(context)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance is never equal to this one.
        if (other?.javaClass != MixedViewTrackingStrategy::class.java) return false

        other as MixedViewTrackingStrategy

        if (primaryStrategy != other.primaryStrategy) return false
        if (secondaryStrategy != other.secondaryStrategy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primaryStrategy.hashCode()
        result = 31 * result + secondaryStrategy.hashCode()
        return result
    }
}
