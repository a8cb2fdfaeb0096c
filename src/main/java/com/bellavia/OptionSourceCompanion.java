package com.bellavia;

/**
 * OptionSource's companion: finds the constant that a value names.
 */
public final class OptionSourceCompanion {

    /**
     * The constant whose value equals the given one, or null when none does (a null value included).
     */
    public static OptionSource fromValue(String value) {
        for (OptionSource source : OptionSource.values()) {
            if (source.getValue().equals(value)) {
                return source;
            }
        }
        return null;
    }
}
