/*
 * Weakly holds a ViewDataBinding on a reference queue, so the reference can be enqueued once the
 * binding is no longer strongly reachable. It carries the registration id and listener key, and
 * notifyAndClear detaches that listener from whatever observable is stored in target.
 */
package com.bellavia;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import androidx.databinding.ViewDataBinding;

public final class CleanupRef extends WeakReference {
    public Object target;
    public final ObservableListener key;
    public final int id;

    public CleanupRef(ViewDataBinding regEntry, int regId, ObservableListener observerKey, ReferenceQueue refQueue) {
        super(regEntry, refQueue);
        this.id = regId;
        this.key = observerKey;
    }

    /**
     * Returns true only when a target was present and the listener was removed from it. Target is
     * nulled either way, so a second call returns false.
     */
    public final boolean notifyAndClear() {
        boolean removed = false;
        Object localTarget = this.target;
        if (localTarget != null) {
            ObservableListener listener = this.key;
            ((ObservableData) localTarget).removeListener(listener);
            removed = true;
        }

        this.target = null;
        return removed;
    }
}
