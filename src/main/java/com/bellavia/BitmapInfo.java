/*
 * Bundles a bitmap with a metadata map and an integer code in final fields that only the
 * constructor sets.
 */
package com.bellavia;

import android.graphics.Bitmap;

import java.util.Map;

public final class BitmapInfo {
    public final Bitmap bitmap;
    public final Map metadata;
    public final int code;

    public BitmapInfo(Bitmap bitmap, Map metadata, int code) {
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.code = code;
    }
}
