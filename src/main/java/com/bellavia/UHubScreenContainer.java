/*
 * Stateless section marker exposed as instance; any two instances are equal, hash to one fixed
 * constant and print one fixed name.
 */
package com.bellavia;

public final class UHubScreenContainer extends SectionObject {

    public static final UHubScreenContainer instance = new UHubScreenContainer();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof UHubScreenContainer;
    }

    @Override
    public final int hashCode() {
        return 1407138263;
    }

    @Override
    public final String toString() {
        return "ChipotleUHubScreenContainer";
    }
}
