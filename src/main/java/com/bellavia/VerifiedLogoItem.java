/*
 * Singleton span marker: any two VerifiedLogoItem objects are equal, all share one constant hash,
 * and toString prints "VerifiedLogo", so INSTANCE can stand for every use.
 */
package com.bellavia;

public final class VerifiedLogoItem extends BaseSpanStyle {

    public static final VerifiedLogoItem INSTANCE = new VerifiedLogoItem();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerifiedLogoItem)) {
            return false;
        }
        return true;
    }


    @Override
    public final int hashCode() {
        return 55007156;
    }

    @Override
    public final String toString() {
        return "VerifiedLogo";
    }
}
