package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Four option sources, each paired with its lowercase string value, plus lookup through the
 * companion.
 */
public enum OptionSource {
    NESTED("nested"),
    QUANTITY("quantity"),
    DEFAULT("default"),
    PRECONFIGURED("preconfigured");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final OptionSourceCompanion Companion = new OptionSourceCompanion();
    private final String value;

    OptionSource(String value) {
        this.value = value;
    }

    public static EnumEntries<OptionSource> getEntries() {
        return entries;
    }

    public final String getValue() {
        return value;
    }

    /**
     * A null string never matches. Otherwise the string is resolved through
     * OptionSourceCompanion.fromValue and compared by identity, so the result depends on that
     * lookup.
     */
    public final boolean matches(String comparator) {
        if (comparator != null) {
            Companion.getClass();
            if (this == OptionSourceCompanion.fromValue(comparator)) {
                return true;
            }
        }
        return false;
    }
}
