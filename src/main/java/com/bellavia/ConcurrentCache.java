/*
 * Holds one thread-safe, raw-typed map that callers read and write directly.
 */
package com.bellavia;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCache {
   public final ConcurrentHashMap entries = new ConcurrentHashMap();
}
