/*
 * Gives code typed against fragment_participant_order_status field access to its title, subtitle,
 * animation view and root layout, and read access to the bound view model. Instances come from the
 * static factories through DataBindingUtil.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusViewModel;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_participant_order_status (views and variables its binding RewardAnimationBinding uses). */
public abstract class FragmentParticipantOrderStatusBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * A Lottie view plays whatever composition it is given through its layout attributes or its
     * setters; this class gives it none.
     */
    public final LottieAnimationView animationView;
    public final ConstraintLayout rootLayout;
    /**
     * Null until written; getViewModel returns it unchecked.
     */
    protected ParticipantOrderStatusViewModel viewModel;

    protected FragmentParticipantOrderStatusBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView, LottieAnimationView animationView, ConstraintLayout rootLayout) {
        // Five observable fields are watched, passed as localFieldCount.
        super(bindingComponent, root, 5);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.animationView = animationView;
        this.rootLayout = rootLayout;
    }

    public ParticipantOrderStatusViewModel getViewModel() {
        return viewModel;
    }

    public static FragmentParticipantOrderStatusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_participant_order_status, root, attachToRoot);
    }

    public static FragmentParticipantOrderStatusBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_participant_order_status, null, false);
    }

    public static FragmentParticipantOrderStatusBinding bind(View view) {
        // Returns any binding already on the view; a view without a known layout tag throws.
        return DataBindingUtil.bind(view);
    }
}
