package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_feedback_confirmation (views and variables its binding FeedbackReminderBinding uses). */
public abstract class FeedbackBindingBase extends ViewDataBinding {
    public final ChipotleButton view4;
    public final NestedScrollView view0;
    public final SwitchMaterial view6;
    public final TextView view2;
    public final TextView view3;
    public final TextView view5;
    public final LottieAnimationView view1;
    protected FeedbackRatingViewModel viewModel;

    protected FeedbackBindingBase(Object bindingComponent, View root, ChipotleButton view4, NestedScrollView view0, SwitchMaterial view6, TextView view2, TextView view3, TextView view5, LottieAnimationView view1) {
        super(bindingComponent, root, 4);
        this.view4 = view4;
        this.view0 = view0;
        this.view6 = view6;
        this.view2 = view2;
        this.view3 = view3;
        this.view5 = view5;
        this.view1 = view1;
    }

    public FeedbackRatingViewModel getViewModel() {
        return viewModel;
    }

    public static FeedbackBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_confirmation, root, attachToRoot);
    }

    public static FeedbackBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_feedback_confirmation, null, false);
    }

    public static FeedbackBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
