package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ArrivalDetailsBindingBase extends ViewDataBinding {

    public final View bottomSpacer;
    public final ChipotleButton actionButton;
    public final View divider;
    public final TextView subtitleView;
    public final TextView titleView;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final ConstraintLayout container;
    public final View topSpacer;
    public final View middleSpacer;
    public final View footerSpacer;
    public OrderViewModel viewModel;

    public ArrivalDetailsBindingBase(
            DataBindingComponent bindingComponent, View root, ChipotleButton actionButton,
            View divider, RecyclerView firstList, RecyclerView secondList,
            RecyclerView thirdList, TextView titleView,
            TextView subtitleView, ConstraintLayout container, View topSpacer,
            View middleSpacer, View bottomSpacer, View footerSpacer
    ) {
        super(bindingComponent, root, 3);
        this.actionButton = actionButton;
        this.divider = divider;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.topSpacer = topSpacer;
        this.middleSpacer = middleSpacer;
        this.bottomSpacer = bottomSpacer;
        this.footerSpacer = footerSpacer;
    }
}
