/*
 * Drawable that can hide a rectangular area: with a non-empty clip rectangle in its state, drawing
 * skips that area, and setClipRect edits the rectangle in place.
 */
package com.bellavia;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClippedDrawable extends BaseDrawable {
    public ClipState state;
    public static final int DEFAULT_CLIP = 0;

    @Override
    public final void drawShape(Canvas canvas) {
        RectF rect = this.state.clipBounds;
        if (rect.isEmpty()) {
            super.drawShape(canvas);
        } else {
            // Save and restore bracket the clip-out so the excluded area does not affect later
            // drawing on the same canvas.
            canvas.save();
            canvas.clipOutRect(rect);
            super.drawShape(canvas);
            canvas.restore();
        }
    }

    public final void setClipRect(float l, float t, float r, float b) {
        RectF current = this.state.clipBounds;
        // Only a changed edge triggers invalidation; setting identical edges is a no-op.
        if (l != current.left || t != current.top || r != current.right || b != current.bottom) {
            current.set(l, t, r, b);
            this.invalidateSelf();
        }
    }

    @Override
    public final Drawable mutate() {
        this.state = new ClipState(this.state);
        return this;
    }

    public ClippedDrawable(DrawableConfig config) {
        super(config);
    }
}
