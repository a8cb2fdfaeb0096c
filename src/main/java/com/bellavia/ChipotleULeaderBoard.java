/*
 * Singleton section marker. Any two instances compare equal, every instance hashes to a fixed
 * constant, and toString prints the class name.
 */
package com.bellavia;

public final class ChipotleULeaderBoard extends SectionObject {
    public static final ChipotleULeaderBoard instance = new ChipotleULeaderBoard();

    public final int hashCode() {
        return -675152586;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipotleULeaderBoard)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "ChipotleULeaderBoard";
    }
}
