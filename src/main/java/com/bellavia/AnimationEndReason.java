/*
 * Two ways an animation can end, with the Kotlin entries list built once from values() and
 * returned by getEntries.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AnimationEndReason {
    BoundReached,
    Finished;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AnimationEndReason> getEntries() {
        return $ENTRIES;
    }
}
