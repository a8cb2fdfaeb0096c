package com.bellavia;

/**
 * Pairs localized content with a cache policy; both fields are fixed at construction.
 */
public final class NodeStatePair {
    public final LocalizedContentHolder content;
    public final CachePolicy cachePolicy;

    public NodeStatePair(LocalizedContentHolder localizedContentHolder, CachePolicy cachePolicy) {
        this.content = localizedContentHolder;
        this.cachePolicy = cachePolicy;
    }
}
