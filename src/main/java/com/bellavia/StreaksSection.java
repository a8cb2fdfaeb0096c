/*
 * A singleton section object that is equal to every StreaksSection, with a constant hash code and
 * its class name as its string.
 */
package com.bellavia;

public final class StreaksSection extends SectionObject {

    public static final StreaksSection INSTANCE;

    static {
        INSTANCE = new StreaksSection();
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return other instanceof StreaksSection ? true : false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1217782464;
    }

    @Override
    public String toString() {
        return "StreaksSection";
    }
}
