package com.bellavia;

/**
 * Singleton section key. equals treats every MemberSinceKey as equal and the hash is constant, so
 * any instance matches the shared one. toString returns "MemberSince".
 */
public final class MemberSinceKey extends SectionObject {
    public static final MemberSinceKey instance = new MemberSinceKey();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MemberSinceKey)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 240319913;
    }

    @Override
    public final String toString() {
        return "MemberSince";
    }
}
