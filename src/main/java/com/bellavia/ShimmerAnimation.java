/*
 * Image transition holding a target, a load result and a positive duration. apply builds a
 * FadeDrawable from the result's drawable, its requested scale and the duration, marked by whether
 * the placeholder was cached.
 */
package com.bellavia;

import android.graphics.drawable.Drawable;

import kotlin.NoWhenBranchMatchedException;

public final class ShimmerAnimation implements ImageTransition {
    public final NoOpCallback target;
    public final LoadResult result;
    public final int durationMillis;

    public ShimmerAnimation(NoOpCallback noOpCallback, LoadResult loadResult, int durationMillis) {
        this.target = noOpCallback;
        this.result = loadResult;
        this.durationMillis = durationMillis;
        // Fields are assigned before the check, but a zero or negative duration still makes
        // construction throw.
        if (durationMillis <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override // com.bellavia.ImageTransition
    public final void apply() {
        this.target.getClass();
        LoadResult loadResult = this.result;
        Drawable drawable = loadResult.getDrawable();
        ScaleMode scale = loadResult.getRequest().scale;
        boolean isDrawableResult = loadResult instanceof DrawableResult;
        // True unless the result is a DrawableResult whose placeholder was cached; a FailureResult
        // therefore always gives true.
        boolean placeholderNotCached = !isDrawableResult || !((DrawableResult) loadResult).isPlaceholderCached;
        int duration = this.durationMillis;
        new FadeDrawable(drawable, scale, duration, placeholderNotCached);
        // Only DrawableResult and FailureResult return normally; any other result type throws
        // NoWhenBranchMatchedException after the drawable is built.
        if (isDrawableResult || (loadResult instanceof FailureResult)) {
            return;
        }
        throw new NoWhenBranchMatchedException();
    }
}
