/*
 * Base for work-constraint controllers. Subclasses supply count and isTracked, and prepareWork
 * returns a producer flow that registers this controller with the tracker for that flow's scope.
 */
package com.bellavia

import androidx.work.Constraints

abstract class TrackerConstraintController(
    val tracker: ValueNotifier
) : WorkSpecProcessor {

    abstract val count: Int
    abstract fun isTracked(value: Any?): Boolean

    override fun prepareWork(constraints: Constraints): StateStream {
        return FlowBuilders.producerFlow { scope ->
            tracker.track(this@TrackerConstraintController, scope)
        }
    }
}
