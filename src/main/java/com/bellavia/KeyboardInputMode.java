/*
 * Lists three keyboard input modes and exposes them as a Kotlin EnumEntries list, which is built
 * once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum KeyboardInputMode {
    Default,
    UserInput,
    PreventUserInput;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<KeyboardInputMode> getEntries() {
        return $ENTRIES;
    }
}
