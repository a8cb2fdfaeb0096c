/*
 * Abstract data-binding base for a layout holding a Lottie animation view and an anchor view, both
 * stored as final fields by the constructor.
 */
package com.bellavia;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class LottieViewHolder extends ViewDataBinding {
    public static final int VALUE = 0;

    public final LottieAnimationView animationView;
    public final View anchorView;

    public LottieViewHolder(DataBindingComponent bindingComponent, View view, LottieAnimationView lottieAnimationView, View topAnchor) {
        // VALUE of 0 is passed as the binding's local field count.
        super(bindingComponent, view, VALUE);
        this.animationView = lottieAnimationView;
        this.anchorView = topAnchor;
    }

}
