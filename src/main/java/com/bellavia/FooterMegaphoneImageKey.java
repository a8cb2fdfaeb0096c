/*
 * Stateless section key: all instances are equal to each other, share one constant hash code, and
 * print as FooterMegaphoneImage.
 */
package com.bellavia;

public final class FooterMegaphoneImageKey
extends SectionObject {
    public static final FooterMegaphoneImageKey INSTANCE = new FooterMegaphoneImageKey();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any other FooterMegaphoneImageKey counts as equal, since the class holds no state.
        if (!(object instanceof FooterMegaphoneImageKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 214429075;
    }

    @Override
    public final String toString() {
        return "FooterMegaphoneImage";
    }
}
