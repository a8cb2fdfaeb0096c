/*
 * Holds the views of the developer buttons layout, twenty-two ChipotleButtons and one
 * SegmentControl, plus the ButtonsViewModel variable. Its static inflate and bind entry points go
 * through DataBindingUtil, which returns the concrete binding for this layout.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.SegmentControl;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel;

/** Generated-form binding base of layout fragment_dev_buttons (views and variables its binding FragmentDevButtonsBinding uses). */
public abstract class DevButtonsBindingBase extends ViewDataBinding {
    public final ChipotleButton button22;
    public final ChipotleButton button2;
    public final ChipotleButton button21;
    public final ChipotleButton button11;
    public final ChipotleButton button18;
    public final ChipotleButton button19;
    public final ChipotleButton button5;
    public final ChipotleButton button8;
    public final ChipotleButton button14;
    public final ChipotleButton button1;
    public final ChipotleButton button20;
    public final ChipotleButton button10;
    public final ChipotleButton button15;
    public final ChipotleButton button16;
    public final ChipotleButton button17;
    public final ChipotleButton button4;
    public final ChipotleButton button12;
    public final ChipotleButton button7;
    public final ChipotleButton button13;
    public final ChipotleButton button3;
    public final ChipotleButton button6;
    public final ChipotleButton button9;
    public final SegmentControl scControl;
    /**
     * It is protected, so only the concrete binding stores it; getViewModel returns null until a
     * view model has been stored.
     */
    protected ButtonsViewModel viewModel;

    /**
     * The arguments arrive in the layout's order, not in numeric order. A subclass must pass each
     * view to the parameter of the same name, because swapping two buttons would bind the wrong
     * view without any error.
     */
    protected DevButtonsBindingBase(Object bindingComponent, View root, ChipotleButton button22, ChipotleButton button2, ChipotleButton button21, ChipotleButton button11, ChipotleButton button18, ChipotleButton button19, ChipotleButton button5, ChipotleButton button8, ChipotleButton button14, ChipotleButton button1, ChipotleButton button20, ChipotleButton button10, ChipotleButton button15, ChipotleButton button16, ChipotleButton button17, ChipotleButton button4, ChipotleButton button12, ChipotleButton button7, ChipotleButton button13, ChipotleButton button3, ChipotleButton button6, ChipotleButton button9, SegmentControl scControl) {
        // 5 tells ViewDataBinding how many observable local fields the concrete binding tracks, so
        // it sizes its listener slots to match.
        super(bindingComponent, root, 5);
        this.button22 = button22;
        this.button2 = button2;
        this.button21 = button21;
        this.button11 = button11;
        this.button18 = button18;
        this.button19 = button19;
        this.button5 = button5;
        this.button8 = button8;
        this.button14 = button14;
        this.button1 = button1;
        this.button20 = button20;
        this.button10 = button10;
        this.button15 = button15;
        this.button16 = button16;
        this.button17 = button17;
        this.button4 = button4;
        this.button12 = button12;
        this.button7 = button7;
        this.button13 = button13;
        this.button3 = button3;
        this.button6 = button6;
        this.button9 = button9;
        this.scControl = scControl;
    }

    public ButtonsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates fragment_dev_buttons under root. With attachToRoot false, root only supplies layout
     * params for the inflated root view.
     */
    public static DevButtonsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_buttons, root, attachToRoot);
    }

    /**
     * With no parent, the root view's layout attributes are not resolved until the caller adds the
     * view to a container.
     */
    public static DevButtonsBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_buttons, null, false);
    }

    /**
     * Returns the binding for a view that was already inflated from fragment_dev_buttons.
     */
    public static DevButtonsBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
