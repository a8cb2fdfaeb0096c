/*
 * Holds one LottieAnimationView, fixed at construction, for callers to read directly.
 */
package com.bellavia;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationViewHolder {

    public final LottieAnimationView animationView;

    public AnimationViewHolder(LottieAnimationView animationView) {
        this.animationView = animationView;
    }
}
