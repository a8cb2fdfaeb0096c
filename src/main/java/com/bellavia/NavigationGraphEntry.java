/*
 * Value holder for a navigation graph resource id. Equality and hashing use only that id, and
 * `toString` gives a SetGraph description.
 */
package com.bellavia;

public final class NavigationGraphEntry extends BaseEmptyHolder {
    public final int graphResId;

    public NavigationGraphEntry(int graphResId) {
        this.graphResId = graphResId;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof NavigationGraphEntry)) {
                return false;
            }
            if (this.graphResId != ((NavigationGraphEntry) other).graphResId) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Depends only on the id, as `equals` does. For example, id 5 hashes to 155.
        return Integer.hashCode(this.graphResId) * 31;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("SetGraph(graphResId=");
        stringBuilder.append(this.graphResId);
        // `startDestinationArgs` is printed as the literal null; the class has no field for it.
        stringBuilder.append(", startDestinationArgs=null)");
        return stringBuilder.toString();
    }
}
