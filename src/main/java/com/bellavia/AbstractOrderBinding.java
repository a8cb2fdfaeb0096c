/*
 * Data-binding base for an order screen that keeps the views of the inflated layout in public
 * final fields set by the constructor. Only stateHolder is left mutable and unset, so a view model
 * can be bound after construction.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractOrderBinding extends ViewDataBinding {
    public final View bottomView;

    public final ChipotleButton button;
    public final ChipotleMotionLayout motionLayout;
    public final NestedScrollView scrollView;

    public final TextView primaryText;

    public final TextView secondaryText;
    /**
     * Not set by the constructor, so this is null until a caller assigns it.
     */
    public ProfileViewModel3 stateHolder;
    public final View topView;

    public AbstractOrderBinding(DataBindingComponent bindingComponent, View view, ChipotleButton button, NestedScrollView scrollView, TextView primaryText, TextView secondaryText, ChipotleMotionLayout motionLayout, View topView, View bottomView) {
        // The 6 is the local field count that ViewDataBinding reserves for observed values.
        super(bindingComponent, view, 6);
        this.button = button;
        this.scrollView = scrollView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.motionLayout = motionLayout;
        this.topView = topView;
        this.bottomView = bottomView;
    }
}
