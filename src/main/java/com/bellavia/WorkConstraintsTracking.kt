/*
 * Launches constraint tracking for one work spec in a new scope built from the given dispatcher,
 * and returns the launched job as the caller's only cancellation handle.
 */
package com.bellavia

import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import androidx.work.Logger as LogTags

object WorkConstraintsTracking {
    @JvmField
    val TAG: String = LogTags.tagWithPrefix("WorkConstraintsTracker")

    @JvmStatic
    fun launchConstraintsTracker(tracker: ConstraintsTracker, spec: WorkSpec?, dispatcher: ConfigStore, listener: ConstraintsListener): PointerState {
        return (CoroutineScope(dispatcher)).launch(block = MultiTaskSuspendLambda(tracker, spec, listener, null, 3))
    }
}
