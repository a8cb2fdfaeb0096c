package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bellavia.ordering.ui.view.CurrencyEditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding TipInputBinding uses). */
public abstract class TipInputBindingBase extends ViewDataBinding {
    public final ImageButton tipButton;
    public final CurrencyEditText tipInput;
    public final TextView hintText;
    public final ConstraintLayout container;
    protected TipInputState state;

    protected TipInputBindingBase(Object bindingComponent, View root, ImageButton tipButton, CurrencyEditText tipInput, TextView hintText, ConstraintLayout container) {
        super(bindingComponent, root, 0);
        this.tipButton = tipButton;
        this.tipInput = tipInput;
        this.hintText = hintText;
        this.container = container;
    }

    public TipInputState getState() {
        return state;
    }
}
