/*
 * Immutable pair of an alignment and a cut mode. Two instances are equal when both parts are
 * identical, and toString prints the two parts separated by a space. Two shared instances are
 * built at class load: c with alignment none and no cut mode, and d with xMidYMid and meet.
 */
package com.bellavia;

public final class PreserveAspectRatio {
    public static final PreserveAspectRatio c;
    public static final PreserveAspectRatio d;
    public final AspectRatioAlignment alignment;
    public final CutMode b;

    public PreserveAspectRatio(AspectRatioAlignment align, CutMode scale) {
        this.alignment = align;
        this.b = scale;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (this.getClass() != obj.getClass()) return false;
        PreserveAspectRatio other = (PreserveAspectRatio)obj;
        // Both parts are compared by reference, so a null cut mode only matches another null.
        return this.alignment != other.alignment ? false : this.b == other.b;
    }

    @Override
    public String toString() {
        return this.alignment + " " + this.b;
    }

    static {
        c = new PreserveAspectRatio(AspectRatioAlignment.none, null);
        d = new PreserveAspectRatio(AspectRatioAlignment.xMidYMid, CutMode.meet);
        AspectRatioAlignment none = AspectRatioAlignment.none;
        AspectRatioAlignment none1 = AspectRatioAlignment.none;
        AspectRatioAlignment none2 = AspectRatioAlignment.none;
        AspectRatioAlignment none3 = AspectRatioAlignment.none;
        CutMode meet = CutMode.meet;
    }
}
