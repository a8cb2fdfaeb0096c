/*
 * Singleton section marker that prints "Subtitle". Equality is by type, so it is never equal to
 * SubtitleRowSection even though both print the same text.
 */
package com.bellavia;

public final class SubtitleSection extends SectionObject {
    public static final SubtitleSection INSTANCE = new SubtitleSection();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof SubtitleSection;
    }

    @Override
    public int hashCode() {
        return -599651282;
    }

    @Override
    public String toString() {
        return "Subtitle";
    }
}
