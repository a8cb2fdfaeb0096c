/*
 * Abstract data-binding base for a layout with a title text, a radio option group and an action
 * button under a constraint-layout root. It also has a mutable slot for an
 * EmailMarketingViewModel.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleRadioGroup;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel;
import androidx.databinding.DataBindingComponent;

public abstract class OptionSelectorBinding extends ViewDataBinding {
    public final ChipotleButton actionButton;
    public final ChipotleRadioGroup optionGroup;
    public final TextView titleView;
    /**
     * Neither final nor set in the constructor, so it stays null until assigned.
     */
    public EmailMarketingViewModel uiState;
    public final ConstraintLayout rootLayout;

    public OptionSelectorBinding(DataBindingComponent bindingComponent, View root, ChipotleButton chipotleButton, ChipotleRadioGroup chipotleRadioGroup, TextView textView, ConstraintLayout constraintLayout) {
        // The 3 is the count of local observable fields that ViewDataBinding tracks for this
        // layout.
        super(bindingComponent, root, 3);
        this.actionButton = chipotleButton;
        this.optionGroup = chipotleRadioGroup;
        this.titleView = textView;
        this.rootLayout = constraintLayout;
    }
}
