/*
 * Maps each OutputPrefixType ordinal to a case number: LEGACY 1, CRUNCHY 2, TINK 3 and RAW 4. Any
 * other constant is left at 0.
 */
package com.bellavia;

import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class CryptoTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$TortillaType = new int[OutputPrefixType.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time only leaves its slot
        // at 0 instead of failing class setup.
        try {
            $SwitchMap$com$chipotle$TortillaType[OutputPrefixType.LEGACY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$TortillaType[OutputPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$TortillaType[OutputPrefixType.TINK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$TortillaType[OutputPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
