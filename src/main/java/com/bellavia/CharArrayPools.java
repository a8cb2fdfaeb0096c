package com.bellavia;

import kotlin.collections.ArrayDeque;

public final class CharArrayPools {
    /** The most chars the pool keeps; the property kotlinx.serialization.json.pool.size overrides it. */
    public static final int MAX_CHARS_IN_POOL = Integer.getInteger("kotlinx.serialization.json.pool.size", 2 * 1024 * 1024);
    public static final CharArrayPools INSTANCE;

    /** The released arrays, and their chars in all. */
    public ArrayDeque<char[]> arrays;
    public int charsTotal;

    static {
        // The deque is assigned before INSTANCE is published, so the singleton is never seen
        // without one.
        CharArrayPools charArrayPools = new CharArrayPools();
        charArrayPools.arrays = new ArrayDeque<>();
        INSTANCE = charArrayPools;
    }
}
