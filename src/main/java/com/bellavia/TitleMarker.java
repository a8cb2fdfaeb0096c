/*
 * Singleton marker whose instances all compare equal, with a fixed hash code consistent with that
 * and "Title" as its string form.
 */
package com.bellavia;

public final class TitleMarker extends SectionObject {
    public static final TitleMarker INSTANCE = new TitleMarker();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof TitleMarker) ? false : true;
    }

    public int hashCode() {
        return 1725208223;
    }

    public String toString() {
        return "Title";
    }
}
