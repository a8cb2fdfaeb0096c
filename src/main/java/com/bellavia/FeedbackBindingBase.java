/*
 * Keeps the views of the feedback confirmation layout (a done button, a scroll view, a
 * notification switch, three text views and a Lottie animation) together with its confirmation
 * view model, and makes instances by inflating or binding that layout through DataBindingUtil. The
 * constructor only stores the views it is given, so callers inflate or bind first and then read
 * the public fields.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_feedback_confirmation (views and variables its binding FeedbackReminderBinding uses). */
public abstract class FeedbackBindingBase extends ViewDataBinding {
    public final ChipotleButton doneButton;
    public final NestedScrollView scrollView;
    public final SwitchMaterial notificationSwitch;
    public final TextView feedbackMessageView;
    public final TextView reminderView;
    public final TextView rateAppView;
    public final LottieAnimationView animationView;
    /**
     * This field starts null, as Java object fields do, until something assigns it; getViewModel
     * returns it as it is.
     */
    protected FeedbackConfirmationViewModel viewModel;

    protected FeedbackBindingBase(Object bindingComponent, View root, ChipotleButton doneButton, NestedScrollView scrollView, SwitchMaterial notificationSwitch, TextView feedbackMessageView, TextView reminderView, TextView rateAppView, LottieAnimationView animationView) {
        // The 4 is the count of observable fields that ViewDataBinding tracks for this binding.
        super(bindingComponent, root, 4);
        this.doneButton = doneButton;
        this.scrollView = scrollView;
        this.notificationSwitch = notificationSwitch;
        this.feedbackMessageView = feedbackMessageView;
        this.reminderView = reminderView;
        this.rateAppView = rateAppView;
        this.animationView = animationView;
    }

    public FeedbackConfirmationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The result is attached to root only when attachToRoot is true; DataBindingUtil's generic
     * return is typed here as this class.
     */
    public static FeedbackBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_confirmation, root, attachToRoot);
    }

    /**
     * With no parent, the root view's layout params are not checked against a container, and the
     * view stays detached until the caller adds it.
     */
    public static FeedbackBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_confirmation, null, false);
    }

    /**
     * This is for a view already inflated from fragment_feedback_confirmation.
     */
    public static FeedbackBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
