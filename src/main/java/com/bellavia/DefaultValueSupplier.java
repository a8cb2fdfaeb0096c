package com.bellavia;

/**
 * Always supplies the same shared fallback config.
 */
public final class DefaultValueSupplier extends ModifierNode3 implements ValueProvider {
    public static final FontRequestConfig FALLBACK = new FontRequestConfig(23);
    /**
     * getValue ignores this flag.
     */
    public boolean hasValue;

    @Override
    public final Object getValue() {
        return FALLBACK;
    }
}
