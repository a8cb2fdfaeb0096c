/*
 * Gives code typed against fragment_leave_rewards field access to its two buttons, progress view
 * and radio group, and read access to the bound view model. Instances come only from the static
 * factories, which go through DataBindingUtil; the concrete binding returned there carries out the
 * binding passes.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.ui.view.ProgressView;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_leave_rewards (views and variables its binding OptionDialogBinding uses). */
public abstract class FragmentLeaveRewardsBinding extends ViewDataBinding {
    public final ChipotleButton button;
    public final ChipotleButton button1;
    public final ProgressView progressView;
    public final ChipotleRadioGroup radioGroup;
    /**
     * Null until written; getViewModel returns it unchecked, so callers must handle null.
     */
    protected LeaveRewardsViewModel viewModel;

    protected FragmentLeaveRewardsBinding(Object bindingComponent, View root, ChipotleButton button, ChipotleButton button1, ProgressView progressView, ChipotleRadioGroup radioGroup) {
        // Two is the number of observable fields the binding watches, passed as ViewDataBinding's
        // localFieldCount.
        super(bindingComponent, root, 2);
        this.button = button;
        this.button1 = button1;
        this.progressView = progressView;
        this.radioGroup = radioGroup;
    }

    public LeaveRewardsViewModel getViewModel() {
        return viewModel;
    }

    public static FragmentLeaveRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added
        // to it.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_leave_rewards, root, attachToRoot);
    }

    public static FragmentLeaveRewardsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_leave_rewards, null, false);
    }

    public static FragmentLeaveRewardsBinding bind(View view) {
        // Returns the binding already on the view, else builds one from the view's layout tag; a
        // view without a known tag throws IllegalArgumentException.
        return DataBindingUtil.bind(view);
    }
}
