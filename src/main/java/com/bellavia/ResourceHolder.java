/*
 * Adapts four kinds of value to an image-loading resource interface, with kind deciding how each
 * method treats the stored value. Kind 0 is an AnimatedImageDrawable, 1 a byte array, 2 any
 * object, and any other kind a Bitmap. Size, class, get and recycle all switch on the same kind,
 * so value must have the type its kind implies or the casts fail.
 */
package com.bellavia;

import android.graphics.Bitmap;
import com.bumptech.glide.util.Preconditions;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public class ResourceHolder implements com.bumptech.glide.load.engine.Resource {
    public final int kind;
    public final Object value;

    /**
     * A byte[] argument selects this overload over the single-Object one, which gives kind 1.
     */
    public ResourceHolder(byte[] bytes) {
        this.kind = 1;
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.value = bytes;
    }

    public ResourceHolder(Object v, int kind) {
        this.kind = kind;
        this.value = v;
    }

    /**
     * Any other single argument lands here as kind 2, after a null check.
     */
    public ResourceHolder(Object bitmapPool) {
        this.kind = 2;
        Preconditions.checkNotNull(bitmapPool, "Argument must not be null");
        this.value = bitmapPool;
    }

    private final void stopInternal() {
    }

    private final void clearInternal() {
    }

    private final void prepareInternal() {
    }

    @Override // Resource
    public final void recycle() {
        // Only animated drawables have playback to stop and callbacks to clear; recycling any
        // other kind does nothing.
        switch (this.kind) {
            case 0: {
                AnimatedImageDrawable animatedDrawable = (AnimatedImageDrawable) this.value;
                animatedDrawable.stop();
                animatedDrawable.clearAnimationCallbacks();
                return;
            }
            default:
                break;
        }
    }

    @Override // Resource
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                return this.value.getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override // Resource
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (AnimatedImageDrawable) this.value;
            case 1:
                return (byte[]) this.value;
            case 2:
                return this.value;
            default:
                return (Bitmap) this.value;
        }
    }

    @Override // Resource
    public final int getSize() {
        switch (this.kind) {
            case 0: {
                AnimatedImageDrawable animatedDrawable = (AnimatedImageDrawable) this.value;
                // Estimated as width times height times the ARGB_8888 per-pixel byte count times
                // 2. For example, a 100 by 50 drawable gives 10000 times that byte count.
                return animatedDrawable.getIntrinsicWidth() * animatedDrawable.getIntrinsicHeight() * HashUtils2.bytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
            }
            case 1:
                return ((byte[]) this.value).length;
            case 2:
                // Generic objects report a fixed size of 1 regardless of content.
                return 1;
            default:
                return HashUtils2.bitmapSize((Bitmap) this.value);
        }
    }
}
