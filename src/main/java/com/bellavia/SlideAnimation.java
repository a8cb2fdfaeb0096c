/*
 * Shrinks a view toward its bottom edge as a back gesture progresses. applyBackProgress scales the
 * view by up to a fixed pixel distance in each direction, taken from dimension resources, and
 * counter-scales each child vertically so the children keep an even scale. createBackAnimator
 * returns an AnimatorSet that animates the view and its children back to scale 1.
 */
package com.bellavia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.bellavia.ordering.R;

public final class SlideAnimation extends BackAnimationBase {

    /**
     * Largest horizontal shrink in pixels; dividing it by the width turns it into a scale
     * fraction.
     */
    public final float maxScaleXDistance;

    public final float maxScaleYDistance;

    public SlideAnimation(final View view) {
        super(view);
        final Resources resources = view.getResources();
        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final AnimatorSet createBackAnimator() {
        final AnimatorSet set = new AnimatorSet();
        final View view = this.view;
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, new float[] { 1.0f }), ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[] { 1.0f }));
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                // Children are reset only vertically, which matches the vertical-only
                // counter-scaling in applyBackProgress.
                set.playTogether(ObjectAnimator.ofFloat(viewGroup.getChildAt(i), View.SCALE_Y, new float[] { 1.0f }));
            }
        }
        set.setInterpolator(new BackInterpolator(1));
        return set;
    }

    public final void applyBackProgress(final float progress) {
        final float interpolation = this.interpolator.getInterpolation(progress);
        final View view = this.view;
        final float width = (float)view.getWidth();
        final float height = (float)view.getHeight();
        // A view that is not laid out yet has zero size and would divide by zero below, so nothing
        // is done.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Converts the pixel distances to scale fractions, so 48 / 400 gives 0.12 of the width.
        final float maxScaleX = this.maxScaleXDistance / width;
        final float maxScaleY = this.maxScaleYDistance / height;
        final float scaleX = 1.0f - AnimationUtils.lerp(0.0f, maxScaleX, interpolation);
        final float scaleY = 1.0f - AnimationUtils.lerp(0.0f, maxScaleY, interpolation);
        if (!Float.isNaN(scaleX) && !Float.isNaN(scaleY)) {
            view.setScaleX(scaleX);
            // The pivot sits at the bottom so the view shrinks toward its bottom edge.
            view.setPivotY(height);
            view.setScaleY(scaleY);
            if (view instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup)view;
                for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                    final View child = viewGroup.getChildAt(i);
                    // Pivoting each child at the parent's top and giving it a vertical scale of
                    // scaleX / scaleY makes the combined vertical scale equal scaleX. For example,
                    // 0.94 / 0.97 on the child times 0.97 on the parent gives 0.94, so the content
                    // is scaled evenly.
                    child.setPivotY((float)(-child.getTop()));
                    float childScaleY = 1.0f;
                    if (scaleY != 0.0f) {
                        childScaleY = scaleX / scaleY;
                    }
                    child.setScaleY(childScaleY);
                }
            }
        }
    }
}
