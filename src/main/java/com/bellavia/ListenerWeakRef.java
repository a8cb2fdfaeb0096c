/*
 * Weak reference to a ReferenceHolder, registered with a queue, that keeps the listener key and
 * the holder's retainOnTop flag as strong fields so they stay readable after the holder is
 * collected.
 */
package com.bellavia;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ListenerWeakRef extends WeakReference {
    public final ListenerKey listener;
    public final boolean retainOnTopReference;
    /**
     * Starts null and is the only field that can change.
     */
    public PendingTask rootReference;

    public ListenerWeakRef(ListenerKey listener, ReferenceHolder referenceHolder, ReferenceQueue referenceQueue) {
        super(referenceHolder, referenceQueue);
        Checks.requireNonNull(listener, "Argument must not be null");
        this.listener = listener;
        boolean retainOnTop = referenceHolder.retainOnTop;
        this.rootReference = null;
        this.retainOnTopReference = retainOnTop;
    }
}
