/*
 * Maps HandlingCategory ordinals to switch case numbers: GENERAL becomes 1 and FALLBACK becomes 2,
 * and any other constant stays 0.
 */
package com.bellavia;

public abstract class HandlingCategorySwitchMap {
    public static final int[] $SwitchMap$com$chipotle$HandlingCategory;

    static {
        int[] ordinals = new int[HandlingCategory.values().length];
        // Each entry is guarded, so a constant missing at run time leaves its slot 0 instead of
        // failing class initialization.
        try {
            ordinals[HandlingCategory.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[HandlingCategory.FALLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$chipotle$HandlingCategory = ordinals;
    }
}
