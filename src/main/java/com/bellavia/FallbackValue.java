/*
 * A NullValueProvider that answers every evaluate call with the value given to its constructor and
 * ignores the context.
 */
package com.bellavia;

import java.io.Serializable;

public final class FallbackValue implements NullValueProvider, Serializable {
    /**
     * ABSENT and NULL both hold null and differ only by identity, which is what isAbsent compares.
     */
    public static final FallbackValue ABSENT = new FallbackValue(null);

    public static final FallbackValue NULL = new FallbackValue(null);

    public final Object value;

    public FallbackValue(Object v) {
        value = v;
        // The loading strategy is looked up but not kept.
        if (v == null) {
            LoadingStrategy strategy = LoadingStrategy.ALWAYS_NULL;
            return;
        }
        LoadingStrategy strategy = LoadingStrategy.ALWAYS_NULL;
    }

    /**
     * The comparison is by reference, so NULL, or any other instance that holds null, is not
     * absent.
     */
    public static boolean isAbsent(NullValueProvider prov) { return prov == ABSENT; }

    @Override
    public final Object evaluate(DeserializationContext2 ctxt) { return value; }
}
