/*
 * Fills two separate lookup tables at class initialization that map Tink KeyMaterialType and
 * OutputPrefixType constants to small case numbers for switches elsewhere. Only SYMMETRIC and
 * ASYMMETRIC_PRIVATE get numbers in the first table; every other key material type stays 0 and
 * goes to a switch's default branch.
 */
package com.bellavia;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class SwitchMapHolder3 {
    public static final int[] $SwitchMap$com$chipotle$KeyMaterialKind = new int[KeyData.KeyMaterialType.values().length];
    public static final int[] $SwitchMap$com$chipotle$OutputPrefixKind;

    static {
        try {
            $SwitchMap$com$chipotle$KeyMaterialKind[KeyData.KeyMaterialType.SYMMETRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$KeyMaterialKind[KeyData.KeyMaterialType.ASYMMETRIC_PRIVATE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        // This table is sized from OutputPrefixType and filled on its own, so missing constants in
        // one enum do not affect the other table.
        $SwitchMap$com$chipotle$OutputPrefixKind = new int[OutputPrefixType.values().length];
        try {
            // TINK, LEGACY, RAW and CRUNCHY become 1 to 4; for example, a RAW key reads
            // table[RAW.ordinal()] and gets 3.
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixType.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixType.RAW.ordinal()] = 3;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$chipotle$OutputPrefixKind[OutputPrefixType.CRUNCHY.ordinal()] = 4;
        } catch (NoSuchFieldError e6) {
        }
    }
}
