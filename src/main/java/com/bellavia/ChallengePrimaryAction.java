/*
 * A stateless singleton section: every instance equals every other, prints as
 * "ChallengePrimaryCTA" and returns one constant hash, so INSTANCE is interchangeable with any new
 * instance.
 */
package com.bellavia;

public final class ChallengePrimaryAction extends SectionObject {

    public static final ChallengePrimaryAction INSTANCE = new ChallengePrimaryAction();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the class is checked, because the type has no fields to compare.
        if (!(other instanceof ChallengePrimaryAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "ChallengePrimaryCTA";
    }

    @Override
    public final int hashCode() {
        return -1594210947;
    }
}
