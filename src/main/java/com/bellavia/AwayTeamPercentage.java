/*
 * Stateless singleton section marker: any AwayTeamPercentage instance equals any other, all share
 * a fixed hash code, and its text form is the class name.
 */
package com.bellavia;

public final class AwayTeamPercentage extends SectionObject {
    public static final AwayTeamPercentage instance;

    static {
        instance = new AwayTeamPercentage();
    }

    @Override
    public boolean equals(Object other) {
        return this == other ? true : other instanceof AwayTeamPercentage;
    }

    @Override
    public int hashCode() {
        return -351462951;
    }

    @Override
    public String toString() {
        return "AwayTeamPercentage";
    }
}
