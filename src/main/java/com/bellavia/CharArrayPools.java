package com.bellavia;

import kotlin.collections.ArrayDeque;

public final class CharArrayPools extends CharArrayPool {
    public static final CharArrayPools INSTANCE;

    static {
        // The deque is assigned before INSTANCE is published, so the singleton is never seen
        // without one.
        CharArrayPools charArrayPools = new CharArrayPools();
        charArrayPools.arrays = new ArrayDeque<>();
        INSTANCE = charArrayPools;
    }
}
