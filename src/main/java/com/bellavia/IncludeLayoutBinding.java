package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the toolbar layout (view_toolbar) that the activities include: the toolbar, its
 * title and the layout that holds them.
 */
public abstract class IncludeLayoutBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView titleView;
    public final ConstraintLayout layout;

    public IncludeLayoutBinding(final DataBindingComponent bindingComponent, final View view, final Toolbar toolbar, final TextView titleView, final ConstraintLayout layout) {
        super(bindingComponent, view, 0);
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.layout = layout;
    }

    // The generated layout binding clears and sets its dirty flags through these two.
    public abstract void clearDirtyFlags();

    public abstract void markDirty();

    @Override
    protected void executeBindings() {
        clearDirtyFlags();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }
}
