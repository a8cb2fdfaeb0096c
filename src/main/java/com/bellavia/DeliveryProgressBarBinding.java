/*
 * Holds the views of the view_delivery_progress_bar layout so that callers can reach them without
 * a lookup. The static methods inflate that layout or bind a view already inflated from it, and
 * DataBindingUtil returns the binding. Each of the four numbered status views goes with the status
 * text and progress view of the same number, one set per delivery step.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressIndicatorView;

/**
 * Generated-form binding base of layout view_delivery_progress_bar: the delivery steps (status
 * views, their texts and progress views), the motion layout, the step indicator and the stepper
 * animation that DeliveryProgressView drives.
 */
public abstract class DeliveryProgressBarBinding extends ViewDataBinding {
    /**
     * These are the step markers, in step order from 1 to 4.
     */
    public final View statusView1;
    public final View statusView2;
    public final View statusView3;
    public final View statusView4;
    public final TextView statusText1;
    public final TextView statusText2;
    public final TextView statusText3;
    public final TextView statusText4;
    public final MotionLayout motion;
    /**
     * These are the progress segments, numbered like the status views they go with.
     */
    public final View viewProgress1;
    public final View viewProgress2;
    public final View viewProgress3;
    public final View viewProgress4;
    /**
     * This is the layout's own indicator view, with its dot and track, and it is separate from the
     * stepper animation below.
     */
    public final DeliveryProgressIndicatorView progressIndicator;
    public final LottieAnimationView lottieStepper;

    protected DeliveryProgressBarBinding(Object bindingComponent, View root, View statusView1, View statusView2, View statusView3, View statusView4, TextView statusText1, TextView statusText2, TextView statusText3, TextView statusText4, MotionLayout motion, View viewProgress1, View viewProgress2, View viewProgress3, View viewProgress4, DeliveryProgressIndicatorView progressIndicator, LottieAnimationView lottieStepper) {
        // A count of 0 means the binding observes no fields for its expressions.
        super(bindingComponent, root, 0);
        this.statusView1 = statusView1;
        this.statusView2 = statusView2;
        this.statusView3 = statusView3;
        this.statusView4 = statusView4;
        this.statusText1 = statusText1;
        this.statusText2 = statusText2;
        this.statusText3 = statusText3;
        this.statusText4 = statusText4;
        this.motion = motion;
        this.viewProgress1 = viewProgress1;
        this.viewProgress2 = viewProgress2;
        this.viewProgress3 = viewProgress3;
        this.viewProgress4 = viewProgress4;
        this.progressIndicator = progressIndicator;
        this.lottieStepper = lottieStepper;
    }

    /**
     * Pass attachToRoot as false to get the views back without adding them to root.
     */
    public static DeliveryProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_delivery_progress_bar, root, attachToRoot);
    }

    /**
     * With no parent given, the root's layout parameters are not resolved against a container.
     */
    public static DeliveryProgressBarBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_delivery_progress_bar, null, false);
    }

    /**
     * The view must be the root of a view_delivery_progress_bar layout.
     */
    public static DeliveryProgressBarBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
