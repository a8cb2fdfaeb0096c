/*
 * Declares a stateless SectionObject reached through INSTANCE. Any two ChallengeDescription
 * objects are equal and share one fixed hash code.
 */
package com.bellavia;

public final class ChallengeDescription extends SectionObject {
    public static final ChallengeDescription INSTANCE = new ChallengeDescription();

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChallengeDescription)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1262614797;
    }

    @Override
    public final String toString() {
        return "ChallengeDescription";
    }
}
