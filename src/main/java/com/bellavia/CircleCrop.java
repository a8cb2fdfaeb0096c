/*
 * Crops a bitmap into a circle as a Glide-style transformation. transform scales the source to
 * cover a square whose side is the smaller target dimension and draws it over a circle on a bitmap
 * taken from mediaLoader. Any temporary copy goes back through put. Every instance is equal to
 * every other and writes the same ID_BYTES into the disk cache key.
 */
package com.bellavia;

import com.bumptech.glide.load.Key;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class CircleCrop extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1".getBytes(Key.CHARSET);

    public final boolean equals(Object obj) {
        return obj instanceof CircleCrop;
    }

    public final int hashCode() {
        // A constant hash agrees with equals, which treats every CircleCrop as equal.
        return 1101716364;
    }

    @Override
    public final Bitmap transform(MediaLoader mediaLoader, Bitmap bitmap, int outWidth, int outHeight) {
        Lock lock = BitmapDrawing.drawLock;
        int min = Math.min(outWidth, outHeight);
        float size = min;
        float radius = size / 2.0f;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float srcWidth = width;
        float srcHeight = height;
        // Cover scaling: with min 80 and a 200x100 source, max(0.4, 0.8) = 0.8 gives 160x80, and
        // left = (80 - 160) / 2 = -40 centers the horizontal overflow.
        float max = Math.max(size / srcWidth, size / srcHeight);
        float scaledWidth = srcWidth * max;
        float scaledHeight = max * srcHeight;
        float left = (size - scaledWidth) / 2.0f;
        float top = (size - scaledHeight) / 2.0f;
        RectF rectF = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        Bitmap.Config config = Bitmap.Config.RGBA_F16;
        Bitmap.Config safeConfig;
        // An RGBA_F16 source keeps its config; a source with any other config is drawn as
        // ARGB_8888.
        if (config.equals(bitmap.getConfig())) {
            safeConfig = config;
        } else {
            safeConfig = Bitmap.Config.ARGB_8888;
        }
        Bitmap toTransform;
        if (safeConfig.equals(bitmap.getConfig())) {
            toTransform = bitmap;
        } else {
            toTransform = mediaLoader.get(bitmap.getWidth(), bitmap.getHeight(), safeConfig);
            new Canvas(toTransform).drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        Bitmap result = mediaLoader.get(min, min, !config.equals(bitmap.getConfig()) ? Bitmap.Config.ARGB_8888 : config);
        result.setHasAlpha(true);
        // Drawing with the shared BitmapDrawing paints happens under drawLock, and the unlock in
        // finally runs even if a draw throws.
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawCircle(radius, radius, radius, BitmapDrawing.circlePaint);
            canvas.drawBitmap(toTransform, null, rectF, BitmapDrawing.bitmapPaint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only a copy made above goes back to mediaLoader; the caller's bitmap is left alone.
        if (!toTransform.equals(bitmap)) {
            mediaLoader.put(toTransform);
        }
        return result;
    }

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
