package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding OrderInfoBinding uses). */
public abstract class OrderInfoBindingBase extends ViewDataBinding {
    public final View grabber;
    public final RecyclerView rewardsList;
    public final TextView textView;
    public final View divider;
    public final ConstraintLayout layout;

    protected OrderInfoBindingBase(Object bindingComponent, View root, View grabber, RecyclerView rewardsList, TextView textView, View divider, ConstraintLayout layout) {
        super(bindingComponent, root, 1);
        this.grabber = grabber;
        this.rewardsList = rewardsList;
        this.textView = textView;
        this.divider = divider;
        this.layout = layout;
    }
}
