/*
 * Base data-binding class for an arrival details layout. It keeps final references to a submit
 * button, a make label and selector, three lists, a container and four spacer views, plus a view
 * model slot. The constructor hands the binding component and root to ViewDataBinding and stores
 * each view exactly as passed.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsViewModel;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ArrivalDetailsBindingBase extends ViewDataBinding {

    public final View bottomSpacer;
    public final ChipotleButton submitButton;
    public final View makeView;
    public final TextView makeSelector;
    public final TextView makeLabel;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final ConstraintLayout container;
    public final View topSpacer;
    public final View middleSpacer;
    public final View footerSpacer;
    /**
     * The constructor doesn't assign this field, so it stays null until something sets it.
     */
    public ArrivalDetailsViewModel viewModel;

    /**
     * Arguments are matched by position, and their order differs from the field order; a caller
     * that swaps two lists or two spacers wires the wrong views without any error.
     */
    public ArrivalDetailsBindingBase(
            DataBindingComponent bindingComponent, View root, ChipotleButton submitButton,
            View makeView, RecyclerView firstList, RecyclerView secondList,
            RecyclerView thirdList, TextView makeLabel,
            TextView makeSelector, ConstraintLayout container, View topSpacer,
            View middleSpacer, View bottomSpacer, View footerSpacer
    ) {
        // The 3 is the count of observable local fields that ViewDataBinding tracks for this
        // binding.
        super(bindingComponent, root, 3);
        this.submitButton = submitButton;
        this.makeView = makeView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.makeLabel = makeLabel;
        this.makeSelector = makeSelector;
        this.container = container;
        this.topSpacer = topSpacer;
        this.middleSpacer = middleSpacer;
        this.bottomSpacer = bottomSpacer;
        this.footerSpacer = footerSpacer;
    }
}
