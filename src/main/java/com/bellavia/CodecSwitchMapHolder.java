/*
 * Builds lookup tables that map Tink `OutputPrefixType` and `HashType` constants, by ordinal, to
 * case numbers for switch statements. Prefix types map to 1 through 4 and hash types to 1 through
 * 5. Each table is sized from the enum's `values()` length, so any constant not listed keeps the
 * default 0. Each store sits in its own try block, so a constant missing at run time raises
 * `NoSuchFieldError` and is skipped rather than failing class initialization.
 */
package com.bellavia;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class CodecSwitchMapHolder {
    public static final int[] $SwitchMap$com$chipotle$OutputPrefixType = new int[OutputPrefixType.values().length];
    public static final int[] $SwitchMap$com$chipotle$HashType;

    static {
        try {
            $SwitchMap$com$chipotle$OutputPrefixType[OutputPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefixType[OutputPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefixType[OutputPrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefixType[OutputPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Created inside the static block after the prefix table is filled; both tables are
        // assigned exactly once during class initialization.
        $SwitchMap$com$chipotle$HashType = new int[HashType.values().length];
        try {
            $SwitchMap$com$chipotle$HashType[HashType.SHA1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$HashType[HashType.SHA224.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$HashType[HashType.SHA256.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$HashType[HashType.SHA384.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$HashType[HashType.SHA512.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
