/*
 * Lets a subclass supply only a bitmap-to-bitmap transform, while the final transform method does
 * the resource handling around it. That method checks the size and gets a BitmapCache from the
 * context. It fills in any dimension passed as Integer.MIN_VALUE from the source bitmap, runs the
 * subclass transform, and wraps the result in a handle only when a different bitmap came back.
 */
package com.bellavia;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class BitmapTransformation implements ResourceTransformation {
    public abstract Bitmap transform(BitmapCache bitmapCache, Bitmap bitmap, int i, int i2);

    @Override
    public final ResourceHandle transform(Context context, ResourceHandle resource, int i, int i2) {
        if (!Dimensions.isValid(i, i2)) {
            throw new IllegalArgumentException(StringConcat.formatPair("Cannot apply transformation on width: ", " or height: ", " less than or equal to zero and not Target.SIZE_ORIGINAL", i, i2));
        }
        BitmapCache bitmapCache = com.bumptech.glide.a.a(context).a;
        Bitmap bitmap = (Bitmap) resource.get();
        // Integer.MIN_VALUE is the sentinel named in the message above; for a 640x480 source,
        // (MIN_VALUE, 200) becomes (640, 200).
        if (i == Integer.MIN_VALUE) {
            i = bitmap.getWidth();
        }
        if (i2 == Integer.MIN_VALUE) {
            i2 = bitmap.getHeight();
        }
        Bitmap transformed = transform(bitmapCache, bitmap, i, i2);
        // An equal bitmap means nothing changed, so the caller's own handle is returned rather
        // than a second handle over the same pixels.
        return bitmap.equals(transformed) ? resource : BitmapResourceHandle.obtain(transformed, bitmapCache);
    }
}
