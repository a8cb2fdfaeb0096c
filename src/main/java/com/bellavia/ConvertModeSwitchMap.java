/*
 * Lookup table for switch statements over CoercionAction: AsEmpty maps to case 1, AsNull to 2 and
 * TryConvert to 3, while every other ordinal stays 0. Each assignment catches NoSuchFieldError, so
 * a missing constant leaves its slot at 0 instead of failing class initialization.
 */
package com.bellavia;

import com.fasterxml.jackson.databind.cfg.CoercionAction;

public abstract class ConvertModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$CoercionMode = new int[CoercionAction.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$CoercionMode[CoercionAction.AsEmpty.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$CoercionMode[CoercionAction.AsNull.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$chipotle$CoercionMode[CoercionAction.TryConvert.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
