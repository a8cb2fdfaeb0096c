/*
 * Immutable pair of a LocalizedContentHolder and a CoroutineDispatcher, shaped like ValuePair but
 * a separate type.
 */
package com.bellavia;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ValueTuple {
    public final LocalizedContentHolder first;
    public final CoroutineDispatcher second;

    public ValueTuple(LocalizedContentHolder localizedContentHolder, CoroutineDispatcher cachePolicy) {
        this.first = localizedContentHolder;
        this.second = cachePolicy;
    }
}
