package com.bellavia;

/**
 * A stateless singleton section marker; every instance is equal to every other and has the same
 * fixed hash.
 */
public final class HomeTeamPercentage extends SectionObject {

    public static final HomeTeamPercentage INSTANCE;

    static {
        HomeTeamPercentage instance = new HomeTeamPercentage();
        INSTANCE = instance;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by type alone, so another instance of this class is also equal.
        if (this != obj) {
            return obj instanceof HomeTeamPercentage ? true : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant, matching the type-only equality.
        return 1399681546;
    }

    @Override
    public String toString() {
        return "HomeTeamPercentage";
    }
}
