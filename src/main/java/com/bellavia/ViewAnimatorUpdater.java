/*
 * Applies each frame of a ValueAnimator to the owner's targetView, with the mode fixed at
 * construction choosing the property: 0 sets alpha, 1 sets both scales to one value, and any other
 * mode sets vertical translation.
 */
package com.bellavia;

import android.animation.ValueAnimator;

public final class ViewAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationHost owner;
    public final int mode;

    public ViewAnimatorUpdater(AnimationHost owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Modes 0 and 1 expect a Float animated value and the others an Integer; an animator of
        // the other type throws ClassCastException at the cast.
        switch(this.mode) {
            case 0:
                ((AnimationHost)this.owner).targetView.setAlpha((Float)animation.getAnimatedValue());
                break;
            case 1:
                float scale = (Float)animation.getAnimatedValue();
                ((AnimationHost)this.owner).targetView.setScaleX(scale);
                ((AnimationHost)this.owner).targetView.setScaleY(scale);
                break;
            case 2:
                int height2 = (Integer)animation.getAnimatedValue();
                ((AnimationHost)this.owner).targetView.setTranslationY(height2);
                break;
            default:
                int height = (Integer)animation.getAnimatedValue();
                ((AnimationHost)this.owner).targetView.setTranslationY(height);
        }

    }
}
