/*
 * A section item for the milestone challenge list title that carries no data: any two instances
 * are equal, share one fixed hash and print the class name.
 */
package com.bellavia;

public final class MilestoneChallengeListTitle extends SectionObject {
    public static final MilestoneChallengeListTitle INSTANCE = new MilestoneChallengeListTitle();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof MilestoneChallengeListTitle);
    }

    public final int hashCode() {
        return 1211208585;
    }

    public final String toString() {
        return "MilestoneChallengeListTitle";
    }
}
