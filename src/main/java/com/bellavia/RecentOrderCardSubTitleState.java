/*
 * Singleton column marker whose equals accepts any instance of the class. The constant hash
 * therefore stays consistent with equals, and toString returns a fixed label.
 */
package com.bellavia;

public final class RecentOrderCardSubTitleState extends CardColumn {
    public static final RecentOrderCardSubTitleState INSTANCE = new RecentOrderCardSubTitleState();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentOrderCardSubTitleState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -232926991;
    }

    @Override
    public final String toString() {
        return "RecentOrderCardSubTitle";
    }
}
