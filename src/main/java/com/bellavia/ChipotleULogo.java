/*
 * Stateless singleton section. equals is true for any ChipotleULogo, since the final class has no
 * fields, and this agrees with the fixed hash and fixed toString name.
 */
package com.bellavia;

public final class ChipotleULogo extends SectionObject {
    public static final ChipotleULogo INSTANCE = new ChipotleULogo();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChipotleULogo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1660214161;
    }

    @Override
    public String toString() {
        return "ChipotleULogo";
    }
}
