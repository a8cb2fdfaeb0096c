/*
 * Singleton section marker. Every instance compares equal by type, hashes to one fixed constant
 * and prints as the class name, so the shared INSTANCE acts as a plain value.
 */
package com.bellavia;

public final class FooterPaperImage extends SectionObject {
    public static final FooterPaperImage INSTANCE = new FooterPaperImage();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof FooterPaperImage;
    }

    @Override
    public final int hashCode() {
        return -322308029;
    }

    @Override
    public final String toString() {
        return "FooterPaperImage";
    }
}
