/*
 * Maps PcmType ordinals to case numbers 1 to 4 for switch statements; any constant not listed
 * stays 0. Each assignment has its own try block, so a constant missing at run time, which raises
 * NoSuchFieldError, leaves only its own slot unset.
 */
package com.bellavia;

import com.bellavia.domain.enums.PcmType;

public abstract class PcmTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$domain$enums$PcmType;

    static {
        int[] iArr = new int[PcmType.values().length];
        try {
            iArr[PcmType.BUILD_YOUR_OWN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PcmType.FEATURED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PcmType.LIFESTYLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PcmType.HIGH_PROTEIN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$chipotle$domain$enums$PcmType = iArr;
    }
}
