/*
 * Singleton section marker whose name, hash and equality depend only on its type, so any two
 * LegalText objects compare equal.
 */
package com.bellavia;

public final class LegalText extends SectionObject {
    public static final LegalText INSTANCE = new LegalText();

    @Override
    public final String toString() {
        return "LegalText";
    }

    @Override
    public final int hashCode() {
        // The constant hash stays consistent with equals, which checks nothing but the type.
        return -766142344;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return !(other instanceof LegalText) ? false : true;
        }
    }
}
