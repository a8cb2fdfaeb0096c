/*
 * Holds one static LruCache2, built once with the argument 12.
 */
package com.bellavia;

public abstract class BufferPools {
    public static final LruCache2 pool = new LruCache2(12);
}
