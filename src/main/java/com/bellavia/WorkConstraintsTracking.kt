package com.bellavia

import androidx.work.impl.model.WorkSpec

object WorkConstraintsTracking {
    @JvmField
    val TAG: String = LogTags.tagWithPrefix("WorkConstraintsTracker")

    @JvmStatic
    fun launchConstraintsTracker(tracker: ConstraintsTracker, spec: WorkSpec?, dispatcher: ConfigStore, listener: ConstraintsListener): PointerState {
        return CoroutineLauncher.launch(CoroutineScopes.scopeFor(dispatcher), null, null, MultiTaskSuspendLambda(tracker, spec, listener, null, 3), 3)
    }
}
