/*
 * Pairs an owning task with a weakly held error handler, so the handler can be garbage-collected
 * independently of this pair.
 */
package com.bellavia;

import java.lang.ref.WeakReference;

public final class ObserverRef {
    public final WeakReference listenerRef;
    public final ObservedTask owner;

    public ObserverRef(ObservedTask owner, ErrorHandler errorHandler) {
        this.owner = owner;
        this.listenerRef = new WeakReference(errorHandler);
    }
}
