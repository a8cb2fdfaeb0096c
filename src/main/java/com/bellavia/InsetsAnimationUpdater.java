/*
 * Drives one window insets animation from a ValueAnimator. On each frame it advances the
 * animation's fraction and builds an insets state. Types outside the mask keep their start values,
 * while masked types move by the interpolated share of the start-to-end difference. It then
 * dispatches that state, together with the animation, to the view.
 */
package com.bellavia;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation animation;
    public final InsetsState endInsets;
    public final InsetsState startInsets;
    public final int typeMask;
    public final View view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        InsetsAnimationImpl animationImpl;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        InsetsAnimation animation = this.animation;
        animationImpl = animation.impl;
        animationImpl.setFraction(animatedFraction);
        InsetsState startState = this.startInsets;
        InsetsStateImpl startImpl = startState.impl;
        float fraction = animationImpl.getInterpolatedFraction();
        PathInterpolator interpolator = InsetsAnimationHelper.interpolator;
        // Picks the builder class by SDK level, seeded from the start state.
        InsetsBuilder builder = Build.VERSION.SDK_INT >= 34 ? new InsetsBuilderApi34(startState) : Build.VERSION.SDK_INT >= 31 ? new InsetsBuilderApi31(startState) : Build.VERSION.SDK_INT >= 30 ? new InsetsBuilderApi30(startState) : Build.VERSION.SDK_INT >= 29 ? new InsetsBuilderApi29(startState) : new InsetsBuilderBase(startState);
        int i = 1;
        // Walks the single-bit type values 1, 2, 4 and so on up to 512, ten types in all.
        while (i <= 512) {
            if ((this.typeMask & i) == 0) {
                builder.setInsets(i, startImpl.getInsets(i));
            } else {
                Insets2 startValue = startImpl.getInsets(i);
                Insets2 endValue = this.endInsets.impl.getInsets(i);
                // Each side's offset passed to InsetsState.inset is (start - end) * (1 -
                // fraction), plus 0.5 and then truncated. For start left 100, end left 0 and
                // fraction 0.25 this gives 75.5, so 75; at fraction 1 every offset is 0.
                float f = ((float) (startValue.left - endValue.left)) * (1.0f - fraction);
                int left = (int) (f + 0.5d);
                int top = (int) ((((float) (startValue.top - endValue.top)) * (1.0f - fraction)) + 0.5d);
                int right = (int) ((((float) (startValue.right - endValue.right)) * (1.0f - fraction)) + 0.5d);
                builder.setInsets(i, InsetsState.inset(startValue, left, top, right, (int) ((((float) (startValue.bottom - endValue.bottom)) * (1.0f - fraction)) + 0.5d)));
            }
            i <<= 1;
        }
        InsetsState result = builder.build();
        List singletonList = Collections.singletonList(animation);
        InsetsAnimationHelper.dispatchProgress(this.view, result, singletonList);
    }

    public InsetsAnimationUpdater(InsetsAnimation animation, InsetsState startInsets, InsetsState endInsets, int typeMask, View view) {
        this.animation = animation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = typeMask;
        this.view = view;
    }
}
