package com.bellavia;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final Repository repository;
    public final AtomicReference pendingRequest;

    public ReferenceHolder(final Repository repository) {
        this.repository = repository;
        // Starts with no pending request; the AtomicReference lets it be swapped without a lock.
        this.pendingRequest = new AtomicReference<>(null);
    }
}
