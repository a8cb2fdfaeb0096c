/*
 * A one-entry switch map that assigns AMAZON the case number 1. Every other StoreType ordinal
 * keeps 0.
 */
package com.bellavia;

public abstract class StoreTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$StoreType;

    static {
        int[] array = new int[StoreType.values().length];
        // A NoSuchFieldError for a missing constant is caught, leaving its slot at 0.
        try {
            array[StoreType.AMAZON.ordinal()] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$chipotle$StoreType = array;
    }
}
