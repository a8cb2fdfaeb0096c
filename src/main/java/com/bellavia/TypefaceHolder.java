/*
 * Holds either a font resource id with typeface null, or a Typeface with the id set to 0.
 */
package com.bellavia;

import android.graphics.Typeface;

public final class TypefaceHolder {
    public final int fontResId;
    public final Typeface typeface;

    public TypefaceHolder(int fontResId) {
        this.typeface = null;
        this.fontResId = fontResId;
    }

    public TypefaceHolder(Typeface typeface) {
        this.typeface = typeface;
        this.fontResId = 0;
    }
}
