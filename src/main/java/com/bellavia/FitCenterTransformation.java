/*
 * Glide bitmap transformation that hands resizing to laf.b. All instances are equal and share one
 * constant hash. The fully qualified name's bytes go into the disk cache key, so cached results
 * stay tied to this transformation.
 */
package com.bellavia;

import com.bumptech.glide.load.Key;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class FitCenterTransformation extends hk1 {
    /**
     * Encoded once with Glide's key charset and reused for every key update.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FitCenterTransformation;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final Bitmap transform(fk1 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return laf.b(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
