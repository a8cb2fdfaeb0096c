/*
 * Volatile holder for a soft reference whose referent the garbage collector may clear.
 */
package com.bellavia;

import java.lang.ref.SoftReference;

public final class SoftCache {
    public volatile SoftReference cachedValue;
}
