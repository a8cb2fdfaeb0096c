package com.bellavia;

import java.util.LinkedHashMap;

/**
 * Raw-typed map holder; reading through get also moves entries in access order.
 */
public final class LruCache3 {
    // Access-ordered, so iteration starts at the least recently used entry.
    public final LinkedHashMap map = new LinkedHashMap<>(0, 0.75f, true);
}
