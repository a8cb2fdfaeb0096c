/*
 * Platform edge effect that, besides skipping capture canvases, keeps a pull distance that every
 * pull, absorb and release resets to 0 before delegating. It also stores a scale taken from the
 * display density at construction.
 */
package com.bellavia;

import androidx.compose.ui.unit.AndroidDensity_androidKt;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import com.fullstory.FS;

/**
 * Edge effect that skips drawing on FullStory capture canvases.
 */
public final class SafeEdgeEffect extends EdgeEffect {
    public float pullDistance;
    public final float edgeScale;

    public SafeEdgeEffect(Context context) {
        super(context);
        // Multiplying by 1 leaves the density as is, so on a 2.75x screen edgeScale is 2.75.
        edgeScale = AndroidDensity_androidKt.Density(context).getDensity() * 1;
    }

    @Override
    public boolean draw(Canvas canvas) {
        // Returning false reports that no further frames are needed, so a capture canvas never
        // asks for another invalidation.
        if (FS.isFullStoryCanvas(canvas)) {
            return false;
        }
        return super.draw(canvas);
    }

    @Override
    public final void onAbsorb(int velocity) {
        pullDistance = 0;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float deltaDistance) {
        pullDistance = 0;
        super.onPull(deltaDistance);
    }

    @Override
    public final void onPull(float deltaDistance, float displacement) {
        pullDistance = 0;
        super.onPull(deltaDistance, displacement);
    }

    @Override
    public final void onRelease() {
        pullDistance = 0;
        super.onRelease();
    }
}
