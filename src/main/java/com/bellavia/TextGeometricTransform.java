/*
 * Immutable value pairing a horizontal scale with a horizontal skew, with NONE (scale 1, skew 0)
 * as the unchanged case. Equality, hash and text form all use both fields.
 */
package com.bellavia;

public final class TextGeometricTransform {

    public static final TextGeometricTransform NONE = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform textGeometricTransform = (TextGeometricTransform) obj;
        return this.scaleX == textGeometricTransform.scaleX && this.skewX == textGeometricTransform.skewX;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the hash of scaleX plus the hash of skewX, so swapping the two
        // values generally changes the hash.
        int result = Float.hashCode(this.scaleX) * 31;
        return Float.hashCode(this.skewX) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextGeometricTransform(scaleX=");
        sb.append(this.scaleX);
        sb.append(", skewX=");
        // appendAndBuild receives the builder, skewX and ')' to finish the string.
        return StringBuilderUtils.appendAndBuild(sb, this.skewX, ')');
    }
}
