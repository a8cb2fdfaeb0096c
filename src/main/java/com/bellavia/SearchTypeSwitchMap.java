/*
 * Maps SearchType ordinals to switch case numbers: GEO_CODE becomes 1, THIS_AREA 2 and NEARBY 3,
 * and any other constant stays 0.
 */
package com.bellavia;

import com.bellavia.domain.enums.SearchType;

public abstract class SearchTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$domain$enums$SearchType;

    static {
        int[] ordinals = new int[SearchType.values().length];
        // Each lookup is wrapped, so a constant absent at run time leaves its slot 0 instead of
        // breaking class initialization.
        try {
            ordinals[SearchType.GEO_CODE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinals[SearchType.THIS_AREA.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            ordinals[SearchType.NEARBY.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$chipotle$domain$enums$SearchType = ordinals;
    }
}
