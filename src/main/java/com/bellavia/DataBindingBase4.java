/*
 * Abstract data binding base that exposes two child views of its root and an untyped boundData
 * slot for subclasses.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ScanFabView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DataBindingBase4 extends ViewDataBinding {
    public final View primaryView;
    public final View secondaryView;
    /**
     * Starts as null and is the only mutable field.
     */
    public Object boundData;

    public DataBindingBase4(DataBindingComponent bindingComponent, View root, View primaryView, View secondaryView) {
        // The last argument is ViewDataBinding's count of local observable fields: 1 for the
        // generic and button constructors, 2 for the TextView pair.
        super(bindingComponent, root, 1);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public DataBindingBase4(DataBindingComponent bindingComponent, View root, ChipotleButton button, ScanFabView scanFab) {
        super(bindingComponent, root, 1);
        this.primaryView = button;
        this.secondaryView = scanFab;
    }

    public DataBindingBase4(DataBindingComponent bindingComponent, View root, TextView logoImageView, TextView taglineTextView) {
        super(bindingComponent, root, 2);
        this.primaryView = logoImageView;
        this.secondaryView = taglineTextView;
    }
}
