/*
 * Exposes one constant, DEFAULT_FLAG, set to 0 in the static initializer.
 */
package com.bellavia;

import java.util.WeakHashMap;

public abstract class WeakCacheHolder {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        new WeakHashMap<>();
    }
}
