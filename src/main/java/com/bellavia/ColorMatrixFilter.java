/*
 * Wraps a platform color filter and exposes its color matrix as a float array. The array is read
 * from the native ColorMatrixColorFilter the first time it is needed and then cached in
 * matrixValues. equals and hashCode compare filters by the contents of that array. toString prints
 * only what is already cached.
 */
package com.bellavia;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import java.util.Arrays;

public final class ColorMatrixFilter extends androidx.compose.ui.graphics.ColorFilter {

    /**
     * Null until getMatrix first succeeds; afterwards holds the same array returned by every later
     * call.
     */
    public float[] matrixValues;

    public ColorMatrixFilter(ColorFilter colorFilter) {
        super(colorFilter);
    }

    public final float[] getMatrix() {
        float[] values = this.matrixValues;
        if (values != null) {
            return values;
        }
        // Only a ColorMatrixColorFilter can hand back its matrix, so any other native filter fails
        // here with IllegalArgumentException before anything is cached.
        ColorFilter colorFilter = this.getNativeColorFilter$ui_graphics_release();
        if (!(colorFilter instanceof ColorMatrixColorFilter)) {
            throw new IllegalArgumentException("Unable to obtain ColorMatrix from Android ColorMatrixColorFilter. This method was invoked on an unsupported Android version");
        }
        ColorMatrixColorFilter colorMatrixColorFilter = (ColorMatrixColorFilter) colorFilter;
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrixColorFilter.getColorMatrix(colorMatrix);
        float[] array = colorMatrix.getArray();
        this.matrixValues = array;
        return array;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorMatrixFilter)) {
            return false;
        }
        // Both sides may fetch and cache their matrix here, so comparing against an unsupported
        // filter throws instead of returning false.
        if (!Arrays.equals(getMatrix(), ((ColorMatrixFilter) other).getMatrix())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes and caches the array when the filter supports it.
        float[] values = this.matrixValues;
        // Checking the native type first lets an unsupported filter hash to 0 instead of throwing
        // from getMatrix.
        if (values == null && this.getNativeColorFilter$ui_graphics_release() instanceof ColorMatrixColorFilter) {
            values = getMatrix();
        }
        return values != null ? Arrays.hashCode(values) : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ColorMatrixColorFilter(colorMatrix=");
        // Reads the cache directly, so a filter whose matrix was never fetched prints "null" even
        // if it has one.
        float[] values = this.matrixValues;
        return sb.append(values == null ? "null" : "ColorMatrix(values=" + Arrays.toString(values) + ")").append(')').toString();
    }
}
