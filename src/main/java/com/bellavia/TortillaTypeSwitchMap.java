package com.bellavia;

import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class TortillaTypeSwitchMap {
    /**
     * The array is indexed by ordinal. The values 1 to 4 are case labels, and 0 marks a constant
     * missing at runtime, whose NoSuchFieldError is caught below.
     * Maps enum ordinals to switch case numbers; unmapped entries stay 0.
     */
    public static final int[] $SwitchMap$com$chipotle$KeyPrefixType = new int[OutputPrefixType.values().length];

    static {
        // NoSuchFieldError is ignored so a constant missing at runtime leaves its slot 0.
        try {
            $SwitchMap$com$chipotle$KeyPrefixType[OutputPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$KeyPrefixType[OutputPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$KeyPrefixType[OutputPrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$KeyPrefixType[OutputPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
