/*
 * A singleton section object that is equal to every HomeTeamPercentage, with a constant hash code
 * and its class name as its string.
 */
package com.bellavia;

public final class HomeTeamPercentage extends SectionObject {

    public static final HomeTeamPercentage INSTANCE;

    static {
        INSTANCE = new HomeTeamPercentage();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof HomeTeamPercentage ? true : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1399681546;
    }

    @Override
    public String toString() {
        return "HomeTeamPercentage";
    }
}
