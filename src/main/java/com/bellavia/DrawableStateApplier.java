/*
 * Pairs a target with a drawable state and, when applied, branches on the two known state kinds,
 * primary or secondary, to take out that state's drawable.
 */
package com.bellavia;

import android.graphics.drawable.Drawable;

import kotlin.NoWhenBranchMatchedException;

public final class DrawableStateApplier implements Applier {
    public final NoOpCallback target;
    public final DrawableState state;

    public DrawableStateApplier(NoOpCallback imageViewTarget, DrawableState drawableState) {
        this.target = imageViewTarget;
        this.state = drawableState;
    }

    @Override
    public final void apply() {
        DrawableState drawableState = this.state;
        // Only the drawable is read; nothing is applied to the target.
        if (!(drawableState instanceof PrimaryDrawableState)) {
            if (!(drawableState instanceof SecondaryDrawableState)) {
                // Any other DrawableState subtype ends in NoWhenBranchMatchedException, so a new
                // subtype needs its own branch here.
                throw new NoWhenBranchMatchedException();
            }
            Drawable drawable = ((SecondaryDrawableState) drawableState).drawable;
            return;
        }
        Drawable drawable2 = ((PrimaryDrawableState) drawableState).drawable;
    }
}
