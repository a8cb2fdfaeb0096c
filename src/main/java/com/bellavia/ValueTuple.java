package com.bellavia;

/**
 * Holds two references fixed at construction; neither field can be reassigned.
 */
public final class ValueTuple {
    public final LocalizedContentHolder first;
    public final CachePolicy second;

    public ValueTuple(LocalizedContentHolder localizedContentHolder, CachePolicy cachePolicy) {
        this.first = localizedContentHolder;
        this.second = cachePolicy;
    }
}
