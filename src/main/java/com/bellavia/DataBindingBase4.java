package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ScanFabView;

public abstract class DataBindingBase4 extends BindingHolder {
    public final View primaryView;
    public final View secondaryView;
    public Object boundData;

    /**
     * Each constructor passes a different first super argument (0, 1 or 2). The overload picked by
     * the view types fixes that value.
     */
    public DataBindingBase4(BindingComponent bindingComponent, View root, View primaryView, View secondaryView) {
        super(0, root, bindingComponent);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    /**
     * Passes 1 to super.
     */
    public DataBindingBase4(BindingComponent bindingComponent, View root, ChipotleButton button, ScanFabView scanFab) {
        super(1, root, bindingComponent);
        this.primaryView = button;
        this.secondaryView = scanFab;
    }

    /**
     * Passes 2 to super; both views are plain TextViews here.
     */
    public DataBindingBase4(BindingComponent bindingComponent, View root, TextView logoImageView, TextView taglineTextView) {
        super(2, root, bindingComponent);
        this.primaryView = logoImageView;
        this.secondaryView = taglineTextView;
    }
}
