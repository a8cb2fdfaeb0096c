/*
 * Singleton section marker that prints "Subtitle". Equality is by type, so it is never equal to
 * SubtitleSection even though both print the same text.
 */
package com.bellavia;

public final class SubtitleRowSection extends SectionObject {
    public static final SubtitleRowSection INSTANCE = new SubtitleRowSection();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SubtitleRowSection;
    }

    @Override
    public int hashCode() {
        return -1691041876;
    }

    @Override
    public String toString() {
        return "Subtitle";
    }
}
