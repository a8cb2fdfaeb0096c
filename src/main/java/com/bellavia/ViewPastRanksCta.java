/*
 * Provides a shared ViewPastRanksCta section marker, held in the field newProgram; equality
 * depends only on type, so every instance is equal, hashes to one constant and prints its class
 * name.
 */
package com.bellavia;

public final class ViewPastRanksCta extends SectionObject {
    public static final ViewPastRanksCta newProgram = new ViewPastRanksCta();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ViewPastRanksCta)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1703396222;
    }

    @Override
    public final String toString() {
        return "ViewPastRanksCta";
    }
}
