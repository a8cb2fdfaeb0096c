/*
 * Stateless singleton BackButtonComposable: every ContentCard equals every other, with a fixed
 * hash and name, so code should use INSTANCE.
 */
package com.bellavia;

public final class ContentCard extends BackButtonComposable {
    public static final ContentCard INSTANCE = new ContentCard();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof ContentCard) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return 1964838715;
    }

    @Override
    public final String toString() {
        return "ContentCard";
    }
}
