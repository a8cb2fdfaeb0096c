/*
 * Declares a stateless singleton section value: every instance equals every other, hashCode is a
 * fixed constant, and toString returns the bare class name.
 */
package com.bellavia;

public final class ButtonRewardsOnboarding extends SectionObject {
    public static final ButtonRewardsOnboarding INSTANCE = new ButtonRewardsOnboarding();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonRewardsOnboarding)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1614061881;
    }

    @Override
    public final String toString() {
        return "ButtonRewardsOnboarding";
    }
}
