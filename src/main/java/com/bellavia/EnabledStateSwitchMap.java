/*
 * Builds a table indexed by KeyStatusType ordinal that gives ENABLED case 1, DISABLED 2 and
 * DESTROYED 3, so a switch can branch on the status. Any other status keeps the default value 0.
 */
package com.bellavia;

import com.google.crypto.tink.proto.KeyStatusType;

public abstract class EnabledStateSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ComponentState = new int[KeyStatusType.values().length];

    static {
        // If the enum has no such constant when the class loads, NoSuchFieldError is caught and
        // that entry stays 0, so the other entries are still filled in.
        try {
            $SwitchMap$com$chipotle$ComponentState[KeyStatusType.ENABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ComponentState[KeyStatusType.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ComponentState[KeyStatusType.DESTROYED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
