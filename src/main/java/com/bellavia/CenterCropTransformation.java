/*
 * Glide bitmap transformation that scales a bitmap to cover the requested size and centers it,
 * cutting off the overflow on one axis. The result is drawn into a bitmap from the pool, and every
 * instance is equal and shares one disk cache key.
 */
package com.bellavia;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransformation extends BitmapTransformation {
    public static final byte[] cacheKeyBytes = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CacheKeys.CHARSET);

    @Override
    public final boolean equals(Object other) {
        return other instanceof CenterCropTransformation;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, which treats all instances as the same.
        return -599754482;
    }

    @Override
    public final Bitmap transform(BitmapCache pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint paint = BitmapDrawing.defaultPaint;
        // When the size already matches, the input is returned as is and no pooled bitmap is
        // taken.
        if (toTransform.getWidth() == outWidth && toTransform.getHeight() == outHeight) {
            return toTransform;
        }
        Matrix matrix = new Matrix();
        // Cross-multiplying compares the two aspect ratios without division, so the source is
        // relatively wider exactly when width*outHeight exceeds height*outWidth.
        int scaledWidth = toTransform.getWidth() * outHeight;
        int scaledHeight = toTransform.getHeight() * outWidth;
        float dx = 0.0f;
        float dy;
        float scale;
        // For a 200x100 source and a 100x100 target, 20000 > 10000, so scale = 1.0 and dx = (100 -
        // 200) * 0.5 = -50, shifting left to trim both sides.
        if (scaledWidth > scaledHeight) {
            scale = (float) outHeight / toTransform.getHeight();
            dx = (outWidth - (toTransform.getWidth() * scale)) * 0.5f;
            dy = 0.0f;
        } else {
            scale = (float) outWidth / toTransform.getWidth();
            dy = (outHeight - (toTransform.getHeight() * scale)) * 0.5f;
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        // A source with no config gets an ARGB_8888 target.
        Bitmap result = pool.obtain(outWidth, outHeight, toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        result.setHasAlpha(toTransform.hasAlpha());
        BitmapDrawing.drawTransformed(toTransform, result, matrix);
        return result;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // The fixed class-name bytes form the key, so cached results are shared across all
        // instances.
        messageDigest.update(cacheKeyBytes);
    }
}
