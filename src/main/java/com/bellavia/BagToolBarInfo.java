/*
 * Holds whether the user is signed in and the bag badge count, with equality, hashing and text
 * form based on those two values.
 */
package com.bellavia;

public final class BagToolBarInfo {

    public final boolean isLoggedIn;

    public final int bagBadgeCount;

    public BagToolBarInfo(final boolean isLoggedIn, final int bagBadgeCount) {
        this.isLoggedIn = isLoggedIn;
        this.bagBadgeCount = bagBadgeCount;
    }

    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof BagToolBarInfo && this.isLoggedIn == ((BagToolBarInfo)o).isLoggedIn && this.bagBadgeCount == ((BagToolBarInfo)o).bagBadgeCount);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as a data class does: for true and 3 this gives 1231 * 31 + 3 =
        // 38164.
        return Integer.hashCode(this.bagBadgeCount) + Boolean.hashCode(this.isLoggedIn) * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("BagToolBarInfo(isLoggedIn=");
        sb.append(this.isLoggedIn);
        sb.append(", bagBadgeCount=");
        sb.append(this.bagBadgeCount);
        sb.append(')');
        return sb.toString();
    }
}
