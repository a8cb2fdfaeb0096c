/*
 * Float property accessor for an Android View chosen by an int: 0 alpha, 1 scale X, 2 scale Y, 3
 * rotation, 4 rotation X, and any other value rotation Y. get and set share this mapping, and a
 * target that is not a View throws ClassCastException.
 */
package com.bellavia;

import android.view.View;

public final class ViewProperty extends ColorResolver {
    public final int property;

    public ViewProperty(int i) {
        this.property = i;
    }

    @Override
    public final float get(AnimatableTarget target) {
        View view = (View) target;
        // Out-of-range values such as 7 or -1 reach rotation Y in both get and set.
        switch (this.property) {
            case 0:
                return view.getAlpha();
            case 1:
                return view.getScaleX();
            case 2:
                return view.getScaleY();
            case 3:
                return view.getRotation();
            case 4:
                return view.getRotationX();
            default:
                return view.getRotationY();
        }
    }

    @Override
    public final void set(AnimatableTarget target, float f) {
        View view = (View) target;
        switch (this.property) {
            case 0:
                view.setAlpha(f);
                break;
            case 1:
                view.setScaleX(f);
                break;
            case 2:
                view.setScaleY(f);
                break;
            case 3:
                view.setRotation(f);
                break;
            case 4:
                view.setRotationX(f);
                break;
            default:
                view.setRotationY(f);
                break;
        }
    }
}
