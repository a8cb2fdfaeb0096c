/*
 * Static graphics helpers. Path trimming reuses a per-thread PathMeasure and two scratch paths,
 * and the other helpers close streams, read screen density, resize bitmaps and save canvas layers.
 */
package com.bellavia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import com.fullstory.FS;

import java.io.Closeable;

public abstract class GraphicsUtils {
    public static final Matrix matrix = new Matrix();
    public static final float SQRT2_OVER_2 = (float) (Math.sqrt(2.0d) / 2.0d);
    /**
     * Per-thread instances let trimPath avoid allocating on each call and keep threads from
     * sharing mutable measure state; the casts in trimPath show these hold a PathMeasure and two
     * Paths.
     */
    public static final ThreadLocalHolder measureHolder = new ThreadLocalHolder(16);
    public static final ThreadLocalHolder path1Holder = new ThreadLocalHolder(17);
    public static final ThreadLocalHolder path2Holder = new ThreadLocalHolder(18);
    public static final ThreadLocalHolder tempHolder = new ThreadLocalHolder(19);

    // Trims the path to the [start, end] fraction of its length, shifted by offset and wrapped around the ends.
    public static void trimPath(Path path, float start, float end, float offset) {
        Tracer tracer = Tracing.current;
        PathMeasure pathMeasure = (PathMeasure) measureHolder.get();
        Path path2 = (Path) path1Holder.get();
        Path path3 = (Path) path2Holder.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // Leaves the path untouched when the range is the reversed full span 1 to 0, when the path
        // is shorter than one unit, or when end minus start is within 0.01 of 1.
        if ((start != 1.0f || end != 0.0f) && !(length < 1.0f) && !(Math.abs(end - start - 1.0f) < 0.01)) {
            float startLength = start * length;
            float endLength = end * length;
            // Ordering the two ends makes start 0.6, end 0.2 trim the same span as start 0.2, end
            // 0.6.
            float min = Math.min(startLength, endLength);
            float max = Math.max(startLength, endLength);
            float offsetLength = offset * length;
            float newStart = min + offsetLength;
            float newEnd = max + offsetLength;
            // Example with length 100, start 0.2, end 0.6 and offset 0.9: the window 110 to 150
            // lies wholly past the end, so both ends wrap, to 10 and 50.
            if (newStart >= length && newEnd >= length) {
                newStart = MathUtils.floorMod(newStart, length);
                newEnd = MathUtils.floorMod(newEnd, length);
            }
            if (newStart < 0.0f) {
                newStart = MathUtils.floorMod(newStart, length);
            }
            if (newEnd < 0.0f) {
                newEnd = MathUtils.floorMod(newEnd, length);
            }
            if (newStart == newEnd) {
                path.reset();
                return;
            }
            // A window that crosses the end, such as 90 to 30 after wrapping, becomes -10 to 30,
            // and the part before 0 is later taken from 90 to 100.
            if (newStart >= newEnd) {
                newStart -= length;
            }
            path2.reset();
            pathMeasure.getSegment(newStart, newEnd, path2, true);
            // Example with offset 0.5 and length 100: the window 70 to 110 takes 70 to 100 here
            // and adds 0 to 10 from the start of the path.
            if (newEnd > length) {
                path3.reset();
                pathMeasure.getSegment(0.0f, newEnd % length, path3, true);
                path2.addPath(path3);
            } else if (newStart < 0.0f) {
                path3.reset();
                pathMeasure.getSegment(newStart + length, length, path3, true);
                path2.addPath(path3);
            }
            path.set(path2);
        }
    }

    /**
     * Runtime exceptions from close still propagate; only checked exceptions are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Returns the same bitmap when it already has the requested size; otherwise it builds a
     * filtered scaled copy, passes the source to FS.bitmap_recycle and returns the copy.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int i, int i2) {
        if (bitmap.getWidth() == i && bitmap.getHeight() == i2) {
            return bitmap;
        }
        Bitmap bitmapCreateScaledBitmap = Bitmap.createScaledBitmap(bitmap, i, i2, true);
        FS.bitmap_recycle(bitmap);
        return bitmapCreateScaledBitmap;
    }

    public static void saveLayerCompat(Canvas canvas, RectF rectF, Paint paint) {
        Tracer tracer = Tracing.current;
        canvas.saveLayer(rectF, paint);
    }
}
