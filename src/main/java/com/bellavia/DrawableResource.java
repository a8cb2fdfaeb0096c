/*
 * Wraps a non-null Drawable as a managed resource whose behaviour depends on an int type. Type 0
 * means the drawable is an AnimatedGifDrawable: its methods reach into the GIF's frame loader and
 * decoder to prepare the first frame, report buffer sizes and, on recycle, return bitmaps and
 * arrays to their pools. Any other type is treated as a generic drawable, sized at 4 bytes per
 * intrinsic pixel, and recycle does nothing. get hands out a fresh drawable from the constant
 * state when one exists.
 */
package com.bellavia;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableResource implements ManagedResource, Disposable {
    /**
     * 0 selects the AnimatedGifDrawable branches, which cast the drawable without checking; any
     * other value takes the generic paths.
     */
    public final int type;
    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int type) {
        this.type = type;
        ComposeRouteContent.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private void releaseUnused() {
    }

    @Override
    public void initialize() {
        // prepareToDraw asks the bitmap to build its drawing caches before first use; for type 0
        // this is the GIF's first frame.
        switch (this.type) {
            case 0: {
                ((FrameLoader) ((AnimatedGifDrawable) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                break;
            }
            // The generic branch checks the runtime class, so a BitmapDrawable or an
            // AnimatedGifDrawable still has its bitmap prepared, and any other drawable is left
            // alone.
            default: {
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    break;
                }
                if (!(drawable instanceof AnimatedGifDrawable)) break;
                ((FrameLoader) ((AnimatedGifDrawable) drawable).state.frameLoader).firstFrame.prepareToDraw();
                break;
            }
        }
    }

    @Override
    public final void recycle() {
        // Only type 0 owns pooled buffers to release; other types return without touching the
        // drawable.
        switch (this.type) {
            default: {
                return;
            }
            case 0: 
        }
        AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) this.drawable;
        // The animation is stopped and the drawable flagged as recycled before its frame loader is
        // taken apart.
        gifDrawable.stop();
        gifDrawable.isRecycled = true;
        FrameLoader frameLoader = (FrameLoader) gifDrawable.state.frameLoader;
        ImageRequestManager requestManager = frameLoader.requestManager;
        // After the callbacks are cleared, the first frame goes back to the bitmap pool; nulling
        // the field stops it from being pooled a second time.
        frameLoader.callbacks.clear();
        Bitmap firstFrame = frameLoader.firstFrame;
        if (firstFrame != null) {
            frameLoader.bitmapPool.put(firstFrame);
            frameLoader.firstFrame = null;
        }
        // The current, next and pending frame targets are each cleared through the request manager
        // and then nulled; any already null are skipped.
        frameLoader.isRunning = false;
        FrameTarget current = frameLoader.current;
        if (current != null) {
            requestManager.clear(current);
            frameLoader.current = null;
        }
        FrameTarget next = frameLoader.next;
        if (next != null) {
            requestManager.clear(next);
            frameLoader.next = null;
        }
        FrameTarget pendingTarget = frameLoader.pendingTarget;
        if (pendingTarget != null) {
            requestManager.clear(pendingTarget);
            frameLoader.pendingTarget = null;
        }
        FrameDecoder decoder = frameLoader.gifDecoder;
        BitmapProvider bitmapProvider = decoder.bitmapProvider;
        // Decoder byte and int buffers go back to the provider's array pool only when it has one.
        // The previous image goes to its bitmap pool, and the header, raw data and transparency
        // state are dropped.
        decoder.header = null;
        byte[] mainPixels = decoder.mainPixels;
        if (mainPixels != null) {
            ArrayRecycler arrayPool = (ArrayRecycler) bitmapProvider.arrayPool;
            if (arrayPool != null) {
                arrayPool.put(mainPixels);
            }
        }
        int[] mainScratch = decoder.mainScratch;
        if (mainScratch != null) {
            ArrayRecycler arrayPool = (ArrayRecycler) bitmapProvider.arrayPool;
            if (arrayPool != null) {
                arrayPool.put(mainScratch);
            }
        }
        Bitmap previousImage = decoder.previousImage;
        if (previousImage != null) {
            ((MediaLoader) bitmapProvider.bitmapPool).put(previousImage);
        }
        decoder.previousImage = null;
        decoder.rawData = null;
        decoder.firstFrameTransparent = null;
        byte[] block = decoder.block;
        if (block != null) {
            ArrayRecycler arrayPool = (ArrayRecycler) bitmapProvider.arrayPool;
            if (arrayPool != null) {
                arrayPool.put(block);
            }
        }
        // Marks the loader as cleared once every target and buffer has been released.
        frameLoader.isCleared = true;
    }

    @Override
    public final Class getResourceClass() {
        // Type 0 reports AnimatedGifDrawable.class, and other types report the stored drawable's
        // runtime class.
        switch (this.type) {
            default: {
                return this.drawable.getClass();
            }
            case 0: 
        }
        return AnimatedGifDrawable.class;
    }

    @Override
    public final Object get() {
        // A drawable with a constant state gives a new instance sharing that state on each call,
        // so callers can change bounds or alpha independently. Without one, the stored drawable
        // itself is shared.
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return constantState.newDrawable();
    }

    @Override
    public final int getSize() {
        switch (this.type) {
            default: {
                Drawable drawable = this.drawable;
                // Estimates 4 bytes per pixel, so a 100 x 50 drawable gives 20000. Math.max keeps
                // the result at least 1 when a dimension is 0 or the product is negative.
                return Math.max(1, drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth() * 4);
            }
            case 0: 
        }
        FrameLoader frameLoader = (FrameLoader) ((AnimatedGifDrawable) this.drawable).state.frameLoader;
        FrameDecoder decoder = frameLoader.gifDecoder;
        // Sums the encoded data (rawData's limit), the byte pixel buffer, the int scratch buffer
        // at 4 bytes per entry and the first frame's size. For example, 1000 + 400 + 4·100 + 2000
        // gives 3800.
        int byteSize = decoder.rawData.limit() + decoder.mainPixels.length;
        return decoder.mainScratch.length * 4 + byteSize + frameLoader.firstFrameSize;
    }
}
