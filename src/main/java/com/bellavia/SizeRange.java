package com.bellavia;

/**
 * Left offset and width of a tab. toString prints right as left + width, so left 10 and width 20
 * report right 30. equals compares identity only, which still agrees with the value-based
 * hashCode.
 */
public final class SizeRange {
    public final float left;
    public final float width;

    public SizeRange(float f, float f2) {
        this.left = f;
        this.width = f2;
    }

    public final boolean equals(Object obj) {
        return this == obj;
    }

    public final int hashCode() {
        return Float.hashCode(this.width) + (Float.hashCode(this.left) * 31);
    }

    public final String toString() {
        return ViewUtils2.appendPairAndGet(
            DpFormat.toDpString(this.width), ")",
            StringConcat.concatValues(
                "TabPosition(left=",
                DpFormat.toDpString(this.left),
                ", right=",
                DpFormat.toDpString(this.width + this.left),
                ", width="
            )
        );
    }
}
