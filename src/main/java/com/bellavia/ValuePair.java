/*
 * Immutable pair holding a LocalizedContentHolder and a CoroutineDispatcher, each set once in the
 * constructor.
 */
package com.bellavia;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ValuePair {
    public final LocalizedContentHolder first;
    public final CoroutineDispatcher second;

    public ValuePair(LocalizedContentHolder localizedContentHolder, CoroutineDispatcher cachePolicy) {
        this.first = localizedContentHolder;
        this.second = cachePolicy;
    }
}
