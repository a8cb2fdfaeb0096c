package com.bellavia;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    /**
     * Starts empty.
     */
    public final AtomicReference ref = new AtomicReference(null);
    public final Awaiter sharedFlow = FlowUtils.newAwaiter();
}
