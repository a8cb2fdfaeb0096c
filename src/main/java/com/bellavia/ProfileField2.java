/*
 * Enumerates five profile fields, each carrying a sort value equal to its declaration position
 * from 0 to 4, and exposes all constants as an EnumEntries list built once.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileField2 {
    PROFILE_NAME(0),
    PROFILE_EMAIL(1),
    PROFILE_PASSWORD(2),
    PROFILE_COUNTRY(3),
    PROFILE_PHONE(4);

    private static final EnumEntries<ProfileField2> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int sort;

    public static EnumEntries<ProfileField2> getEntries() {
        return ENTRIES;
    }

    public final int getSort() {
        return this.sort;
    }

    ProfileField2(int sort) {
        this.sort = sort;
    }
}
