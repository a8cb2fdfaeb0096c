package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ViewCheckoutPickupInfoBinding uses). */
public abstract class ViewCheckoutPickupInfoBindingBase extends ViewDataBinding {
    public final RadioButton firstButton;
    public final RadioButton secondButton;
    public final RadioButton thirdButton;
    public final RadioButton fourthButton;
    public final ImageView imageView;
    public final LottieAnimationView lottieView;
    public final RadioGroup radioGroup;
    public final TextView firstText;
    public final TextView secondText;
    public final ConstraintLayout layout;

    protected ViewCheckoutPickupInfoBindingBase(Object bindingComponent, View root, RadioButton firstButton, RadioButton secondButton, RadioButton thirdButton, RadioButton fourthButton, ImageView imageView, LottieAnimationView lottieView, RadioGroup radioGroup, TextView firstText, TextView secondText, ConstraintLayout layout) {
        super(bindingComponent, root, 6);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.imageView = imageView;
        this.lottieView = lottieView;
        this.radioGroup = radioGroup;
        this.firstText = firstText;
        this.secondText = secondText;
        this.layout = layout;
    }
}
