package com.bellavia;

/**
 * Holds two references fixed at construction; neither field can be reassigned.
 */
public final class ValuePair {
    public final LocalizedContentHolder first;
    public final CachePolicy second;

    public ValuePair(LocalizedContentHolder localizedContentHolder, CachePolicy cachePolicy) {
        this.first = localizedContentHolder;
        this.second = cachePolicy;
    }
}
