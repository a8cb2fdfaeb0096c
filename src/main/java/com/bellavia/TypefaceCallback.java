/*
 * Passes a typeface to a TypefaceLoadCallback as long as the cancelled flag is false. onSelected
 * sends the typeface given to the constructor, while onTypefaceChanged sends the typeface it
 * receives.
 */
package com.bellavia;

import android.graphics.Typeface;

public final class TypefaceCallback extends AppUtils2 {
    /**
     * Once this is set to true, both callbacks drop every later typeface.
     */
    public boolean cancelled;
    public final Typeface fontTypeface;
    public final TypefaceLoadCallback applier;

    public TypefaceCallback(TypefaceLoadCallback applier, Typeface fontTypeface) {
        this.fontTypeface = fontTypeface;
        this.applier = applier;
    }

    @Override
    public void onSelected(int reason) {
        if (!this.cancelled) {
            this.applier.onTypefaceLoaded(this.fontTypeface);
        }
    }

    @Override
    public void onTypefaceChanged(Typeface typeface, boolean fromCache) {
        if (!this.cancelled) {
            this.applier.onTypefaceLoaded(typeface);
        }
    }
}
