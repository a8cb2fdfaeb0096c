/*
 * Immutable shadow description made of a packed color, a packed offset and a blur radius, with
 * defaultValue as a shared instance built by the no-argument constructor. equals and hashCode use
 * the same three fields. toString prints them as Shadow(color=..., offset=..., blurRadius=...).
 */
package com.bellavia;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.ULong;

public final class DrawParams {
    public static final DrawParams defaultValue = new DrawParams();
    public final long color;
    public final long offset;
    public final float blurRadius;

    /**
     * Mind the argument order: blur radius first, then color, then offset.
     */
    public DrawParams(float f, long j, long j2) {
        this.color = j;
        this.offset = j2;
        this.blurRadius = f;
    }

    // Opaque black, no offset, no blur.
    public DrawParams() {
        this(0.0f, ColorKt.Color(4278190080L), 0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DrawParams) {
            DrawParams drawParams = (DrawParams) obj;
            // Color and offset are compared through their helper methods, and the radius with a
            // plain float comparison.
            if (ColorTokens3.colorEquals(this.color, drawParams.color) && MathUtils.offsetEquals(this.offset, drawParams.offset) && this.blurRadius == drawParams.blurRadius) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = ColorTokens3.classMarker;
        ULong.Companion companion = ULong.Companion;
        // Starts from the color hash times 31, mixes in the offset through hashWithLong, then adds
        // the radius hash, so instances equal by the fields above hash alike.
        return Float.hashCode(this.blurRadius) + ReflectionAndParcelHelpers.hashWithLong(Long.hashCode(this.color) * 31, 31, this.offset);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Shadow(color=");
        ReflectionAndParcelHelpers.appendNullableLong(this.color, ", offset=", sb);
        sb.append((Object) MathUtils.offsetToString(this.offset));
        sb.append(", blurRadius=");
        sb.append(this.blurRadius);
        sb.append(')');
        return sb.toString();
    }
}
