/*
 * Seven profile form fields; getEntries returns them as a cached EnumEntries in declaration order.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileField {
    FIRST,
    LAST,
    EMAIL,
    PASSWORD,
    PHONE,
    BIRTHDAY,
    QUESTIONS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ProfileField> getEntries() {
        return $ENTRIES;
    }
}
