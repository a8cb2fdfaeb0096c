package com.bellavia;

/**
 * Singleton section key. equals treats every RewardExtrasKey as equal and the hash is constant, so
 * any instance matches the shared one. toString returns "RewardExtras".
 */
public final class RewardExtrasKey extends SectionObject {
    public static final RewardExtrasKey instance = new RewardExtrasKey();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RewardExtrasKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1117062550;
    }

    @Override
    public final String toString() {
        return "RewardExtras";
    }
}
