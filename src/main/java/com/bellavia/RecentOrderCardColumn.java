/*
 * Singleton card column exposed as `RECENT_ORDER`. `equals` holds for any instance of this type,
 * while the hash code and name are constants.
 */
package com.bellavia;

public final class RecentOrderCardColumn extends CardColumn {
    public static final RecentOrderCardColumn RECENT_ORDER = new RecentOrderCardColumn();

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof RecentOrderCardColumn)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return -7654769;
    }

    public final String toString() {
        return "RecentOrderCardColumn";
    }
}
