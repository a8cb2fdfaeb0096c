/*
 * Maps KeyStatusType ordinals to the case numbers 1 to 3 for ENABLED, DISABLED and DESTROYED; any
 * other constant keeps the default 0.
 */
package com.bellavia;

import com.google.crypto.tink.proto.KeyStatusType;

public abstract class ProcessStateSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ProcessState = new int[KeyStatusType.values().length];

    static {
        // Each try stands alone, so a constant missing at run time leaves only its own slot at 0
        // and does not fail class initialization.
        try {
            $SwitchMap$com$chipotle$ProcessState[KeyStatusType.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProcessState[KeyStatusType.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$chipotle$ProcessState[KeyStatusType.DESTROYED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
