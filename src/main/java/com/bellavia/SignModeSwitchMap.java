/*
 * Switch lookup table in which DEFAULT, SIGNED and FIXED map by ordinal to cases 1, 2 and 3, and
 * any other SignMode reads 0. Separate try blocks keep one missing constant from blocking the
 * rest.
 */
package com.bellavia;

public abstract class SignModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$SignMode = new int[SignMode.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$SignMode[SignMode.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$SignMode[SignMode.SIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$chipotle$SignMode[SignMode.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
