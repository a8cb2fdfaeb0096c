/*
 * Immutable value pairing a border width with a Brush, with equality, hashing and a readable
 * string built from both fields.
 */
package com.bellavia;

import androidx.compose.ui.graphics.Brush;

public final class FoundationBorderStroke {
    public final float width;
    public final Brush brush;

    public FoundationBorderStroke(float width, Brush brush) {
        this.width = width;
        this.brush = brush;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FoundationBorderStroke)) {
            return false;
        }
        FoundationBorderStroke borderStroke = (FoundationBorderStroke) obj;
        // Widths are compared through Dp.valuesEqual rather than ==, so equality follows that helper's float
        // rules.
        return Dp.valuesEqual(this.width, borderStroke.width) && this.brush.equals(borderStroke.brush);
    }

    @Override
    public final int hashCode() {
        // Hash is the brush hash plus 31 times the width hash; for example, width 2.0 adds 31
        // times Float.hashCode(2.0f) to the brush's hash.
        return this.brush.hashCode() + (Float.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        // Width is rendered through Dp.toDpString rather than as a raw float.
        return "BorderStroke(width=" + Dp.toDpString(this.width) + ", brush=" + this.brush + ')';
    }
}
