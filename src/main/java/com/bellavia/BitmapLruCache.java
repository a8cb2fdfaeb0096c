/*
 * Fixed-size t5 cache of Bitmaps whose d hook leaves the Bitmap untouched.
 */
package com.bellavia;

import android.graphics.Bitmap;

public final class BitmapLruCache extends t5 {
    // Intentionally does nothing.
    @Override
    public final void d(Bitmap bitmap) {}

    public BitmapLruCache(int size) {
        super(size);
    }
}
