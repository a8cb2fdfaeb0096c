/*
 * Three input modes. The entries list is built once from values() when the enum class initializes,
 * and getEntries returns that same list each time.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InputMode {
    Default,
    UserInput,
    PreventUserInput;

    private static final EnumEntries<InputMode> $ENTRIES;
    static {
        InputMode[] $values = values();
        $ENTRIES = EnumEntriesKt.enumEntries($values);
    }

    public static EnumEntries<InputMode> getEntries() {
        return $ENTRIES;
    }
}
