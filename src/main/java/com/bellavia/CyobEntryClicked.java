/*
 * Value event carrying a birthday year; two instances are equal, and hash alike, exactly when
 * their years match.
 */
package com.bellavia;

public final class CyobEntryClicked extends CartUpdate {
    public final int birthdayYear;

    public CyobEntryClicked(int birthdayYear) {
        this.birthdayYear = birthdayYear;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CyobEntryClicked && this.birthdayYear == ((CyobEntryClicked) obj).birthdayYear;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.birthdayYear);
    }

    @Override
    public final String toString() {
        // Passes the year, the prefix literal and the closing-parenthesis literal to the helper
        // that builds the text.
        return ReflectionAndParcelHelpers.concatIntWithStrings(this.birthdayYear, "CyobEntryClicked(birthdayYear=", ")");
    }
}
