/*
 * CartRepository2 that stores nothing: size reports -1, hasAll and prune always return false, and
 * flush and clear do nothing.
 */
package com.bellavia;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class NoOpCache implements CartRepository2 {

    @Override
    public final long getSize() {
        return -1L;
    }

    @Override
    public final boolean hasAll(Set set) {
        return false;
    }

    @Override
    public final nc7 createRequest(String quoteId, String productHash) {
        // Always null, so callers that use this cache must handle a missing request.
        return null;
    }

    @Override
    public final boolean prune(HashSet currentRows, HashSet activeProductHashes, long cutoffDate, ExecutorService executorService) {
        return false;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final void clear() {
    }
}
