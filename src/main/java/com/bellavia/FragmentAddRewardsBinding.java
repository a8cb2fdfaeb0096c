/*
 * Holds the reward-code form's views and the OfferCodeViewModel bound to them: the container, the
 * code text input and its edit field. The static inflate and bind methods return this layout's
 * binding from DataBindingUtil. The constructor only stores the views it is handed.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_add_rewards (views and variables its binding RewardCodeInputBinding uses). */
public abstract class FragmentAddRewardsBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ChipotleTextInputEditText codeEditText;
    public final ChipotleTextInput codeInput;
    protected OfferCodeViewModel viewModel;

    protected FragmentAddRewardsBinding(Object bindingComponent, View root, ConstraintLayout container, ChipotleTextInputEditText codeEditText, ChipotleTextInput codeInput) {
        // The binding watches two observable local fields, the count ViewDataBinding is given.
        super(bindingComponent, root, 2);
        this.container = container;
        this.codeEditText = codeEditText;
        this.codeInput = codeInput;
    }

    public static FragmentAddRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout id decides which binding DataBindingUtil returns, so it must stay
        // fragment_add_rewards for the result to be this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_rewards, root, attachToRoot);
    }

    public static FragmentAddRewardsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_rewards, null, false);
    }

    public static FragmentAddRewardsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
