package com.bellavia.ordering.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Factory methods only. The caller starts or combines the returned animators.
 */
public class AnimationUtil {

    /**
     * Generates animation to fade in the view that's used to unhide hidden views
     *
     * @param view  view to animate
     * @param duration  time of animation
     * @param startDelay    delay before animation begins in milliseconds
     * @return ObjectAnimator for fade-in animation
     */
    public static ObjectAnimator getFadeInAnimator(View view, int duration, int startDelay) {
        // Always starts at alpha 0, so the view turns transparent as soon as the animator starts,
        // whatever its current alpha.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setStartDelay(startDelay);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        return alphaAnimator;
    }

    /**
     * Generates animation to fade out the view that's used to hide views
     *
     * @param view  view to animate
     * @param duration  time of animation
     * @return ObjectAnimator for fade-out animation
     */
    public static ObjectAnimator getFadeOutAnimator(View view, int duration) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setStartDelay(0);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        return alphaAnimator;
    }

    /**
     * Shrinks both axes from full size to 0 together. Separate interpolators let each axis
     * collapse at its own rate.
     */
    public static AnimatorSet getScaleAnimation(View view, int duration, Interpolator interpolatorX, Interpolator interpolatorY) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        animatorX.setDuration(duration);
        animatorX.setInterpolator(interpolatorX);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f);
        animatorY.setDuration(duration);
        animatorY.setInterpolator(interpolatorY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY);
        return animatorSet;
    }


    /**
     * Generates animation to slide the view vertically by its height.  Slides the view up into place
     * (direction < 0) or down by its height (otherwise)
     *
     * @param view  view to animate
     * @param duration  length of animation
     * @param startDelay  delay before animation begins in milliseconds
     * @param direction direction of animation, goes from its height below into place if direction < 0 and
     *                  from its place down by its height otherwise
     * @return  ObjectAnimator for slide animation
     */
    public static ObjectAnimator getSlideAnimatorBottom(View view, int duration, int startDelay, int direction) {
        float h1;
        float h2;
        // Height is read when this is called. A view not yet laid out has height 0, so the
        // animator moves nothing.
        h1 = view.getHeight();
        h2 = 0;

        // direction < 0 means view moves up from its height below into place
        // otherwise the view moves down by its height
        if (direction < 0) {
            h1 = 0;
            h2 = view.getHeight();
        }

        // By default this runs from 0 to +height, sliding down out of place. With direction < 0 it
        // runs from +height to 0.
        ObjectAnimator v = ObjectAnimator.ofFloat(view, "translationY", h2, h1);
        v.setDuration(duration);
        v.setStartDelay(startDelay);
        v.setInterpolator(new AccelerateInterpolator());
        return v;
    }

    /**
     * Generates animation to slide the view vertically by its height.  Slides the view down into place
     * (direction < 0) or up by its height (otherwise)
     *
     * @param view  view to animate
     * @param duration  length of the animation
     * @param direction direction of animation, goes from its height above into place if direction < 0 and
     *                  from its place up by its height otherwise
     * @return  ObjectAnimator for slide animation
     */
    public static ObjectAnimator getSlideAnimatorTop(View view, int duration, int direction) {
        float h1;
        float h2;
        // Mirrors getSlideAnimatorBottom with a negative height, so the default movement is
        // upward.
        h1 = -view.getHeight();
        h2 = 0;

        // direction < 0 means view moves down from its height above into place
        // otherwise the view moves up by its height
        if (direction < 0) {
            h1 = 0;
            h2 = -view.getHeight();
        }
        ObjectAnimator v = ObjectAnimator.ofFloat(view, "translationY", h2, h1);
        v.setDuration(duration);
        v.setStartDelay(0);
        v.setInterpolator(new AccelerateInterpolator());
        return v;
    }

}
