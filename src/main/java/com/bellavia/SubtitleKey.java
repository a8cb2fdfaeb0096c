package com.bellavia;

/**
 * Singleton section key. equals treats every SubtitleKey as equal and the hash is constant, so any
 * instance matches the shared one. toString returns "Subtitle".
 */
public final class SubtitleKey extends SectionObject {
    public static final SubtitleKey instance = new SubtitleKey();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SubtitleKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1222586710;
    }

    @Override
    public final String toString() {
        return "Subtitle";
    }
}
