package com.bellavia

import kotlin.jvm.internal.Ref

// Throttle: invoke `action` only if at least 400 ms have elapsed since the
// last successful invocation, recording the wall-clock time the moment it
// runs. `lastClickTime` is shared by reference.
class ThrottledAction4(
    val lastClickTime: Ref.LongRef,
    val action: Function0<Any?>
) : Function0<Unit> {

    public override fun invoke() {
        val now = System.currentTimeMillis()
        // Example: last run at 1000 and now 1300 gives a 300 ms gap, so the action is skipped and
        // the stored time stays 1000.
        if (now - lastClickTime.element < 400L) return
        // The time is recorded before the action runs, so the gap is measured from start to start.
        lastClickTime.element = now
        action.invoke()
    }
}
