/*
 * Stateless singleton section whose equals holds for any instance and agrees with its fixed hash.
 * toString returns "CompletedMonthlyChallengeCardGoToExtras", not the class name, so code
 * comparing that text must use this string.
 */
package com.bellavia;

public final class CompletedChallengeCardNav extends SectionObject {
    public static final CompletedChallengeCardNav INSTANCE = new CompletedChallengeCardNav();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompletedChallengeCardNav)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -783819301;
    }

    @Override
    public String toString() {
        return "CompletedMonthlyChallengeCardGoToExtras";
    }
}
