/*
 * Base data binding for a card layout. It holds eleven bound views and a RedeemRewardViewModel
 * variable, and leaves all binding logic to subclasses. The constructor stores each view from its
 * own parameter and gives the parent the component, root view and observed-field count.
 */
package com.bellavia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ScanCardBinding extends ViewDataBinding {

    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutBottom;
    public final MaterialCardView cardView;
    public final FrameLayout frameContainer;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final LottieAnimationView animationView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
    public final ImageView badgeImage;
    /**
     * Not final: it starts null and is assigned after construction, since this constructor never
     * sets it.
     */
    public RedeemRewardViewModel viewModel;

    /**
     * Views arrive in parameter order and are stored without checks, so the argument order must
     * match the field order.
     */
    public ScanCardBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout,
                           ConstraintLayout constraintLayout2, MaterialCardView materialCardView,
                           FrameLayout frameLayout, ImageView imageView, ImageView imageView2,
                           LottieAnimationView lottieAnimationView, TextView textView,
                           TextView textView2, TextView textView3, ImageView imageView3) {
        // The 7 tells ViewDataBinding how many observed fields, such as LiveData slots, subclasses
        // can register.
        super(bindingComponent, view, 7);
        this.layoutTop = constraintLayout;
        this.layoutBottom = constraintLayout2;
        this.cardView = materialCardView;
        this.frameContainer = frameLayout;
        this.imageLeft = imageView;
        this.imageRight = imageView2;
        this.animationView = lottieAnimationView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
        this.badgeImage = imageView3;
    }
}
