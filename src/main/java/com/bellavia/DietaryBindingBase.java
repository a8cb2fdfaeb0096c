/*
 * Holds the views of the dietary layout: its tag list, scroll container, three texts, separator
 * and three buttons, plus the RewardsExchangeViewModel3 variable. It inflates or binds them
 * through DataBindingUtil.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import androidx.core.widget.NestedScrollView;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_dietary (views and variables its binding DietaryFragmentBinding uses). */
public abstract class DietaryBindingBase extends ViewDataBinding {
    public final ChipotleButton linkButton;
    public final ChipotleButton resetButton;
    public final ChipotleButtonV2 applyButton;
    public final RecyclerView rvDietary;
    public final NestedScrollView scrollView;
    public final TextView descriptionText;
    public final TextView messageText;
    public final TextView saveNoteText;
    public final View viewSeparator;
    /**
     * The concrete binding stores this; getViewModel answers null until it has done so.
     */
    protected RewardsExchangeViewModel3 viewModel;

    /**
     * Each view must be passed to the parameter of the matching name. applyButton is the only
     * ChipotleButtonV2, while the other two buttons are ChipotleButtons.
     */
    protected DietaryBindingBase(Object bindingComponent, View root, ChipotleButton linkButton, ChipotleButton resetButton, ChipotleButtonV2 applyButton, RecyclerView rvDietary, NestedScrollView scrollView, TextView descriptionText, TextView messageText, TextView saveNoteText, View viewSeparator) {
        // 3 is the count of observable local fields the concrete binding watches, which
        // ViewDataBinding uses to size its listeners.
        super(bindingComponent, root, 3);
        this.linkButton = linkButton;
        this.resetButton = resetButton;
        this.applyButton = applyButton;
        this.rvDietary = rvDietary;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.messageText = messageText;
        this.saveNoteText = saveNoteText;
        this.viewSeparator = viewSeparator;
    }

    public RewardsExchangeViewModel3 getViewModel() {
        return viewModel;
    }

    /**
     * Attaches to root only when attachToRoot is true; otherwise root just shapes the layout
     * params.
     */
    public static DietaryBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dietary, root, attachToRoot);
    }

    public static DietaryBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dietary, null, false);
    }

    /**
     * Binds a view that was already inflated from fragment_dietary.
     */
    public static DietaryBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
