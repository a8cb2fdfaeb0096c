/*
 * A singleton section marker: equals accepts any instance of the class, hashCode is a fixed
 * constant so equal instances agree, and toString returns the class name.
 */
package com.bellavia;

public final class YouAchievedText extends SectionObject {
    public static final YouAchievedText INSTANCE = new YouAchievedText();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YouAchievedText)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1615746725;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "YouAchievedText";
    }
}
