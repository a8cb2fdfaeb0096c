/*
 * Pairs a BirthdayRewardsRepository with an AtomicReference that starts empty, so a pending
 * request can be set or swapped atomically.
 */
package com.bellavia;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final BirthdayRewardsRepository repository;
    public final AtomicReference pendingRequest;

    public ReferenceHolder(final BirthdayRewardsRepository repository) {
        this.repository = repository;
        this.pendingRequest = new AtomicReference<>(null);
    }
}
