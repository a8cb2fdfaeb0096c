/*
 * Immutable pair of a localized content holder and a coroutine dispatcher, both set once in the
 * constructor.
 */
package com.bellavia;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NodeStatePair {
    public final LocalizedContentHolder content;
    public final CoroutineDispatcher cachePolicy;

    public NodeStatePair(LocalizedContentHolder localizedContentHolder, CoroutineDispatcher cachePolicy) {
        this.content = localizedContentHolder;
        this.cachePolicy = cachePolicy;
    }
}
