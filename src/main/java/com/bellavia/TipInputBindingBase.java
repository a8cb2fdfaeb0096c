/*
 * Holds the views of row_tip_pill_custom and the TipPill it shows, for TipInputBinding to extend.
 * The static inflate and bind methods create or attach a binding through DataBindingUtil.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bellavia.ordering.ui.view.CurrencyEditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout row_tip_pill_custom (views and variables its binding TipInputBinding uses). */
public abstract class TipInputBindingBase extends ViewDataBinding {
    public final ImageButton tipButton;
    public final CurrencyEditText tipInput;
    public final TextView hintText;
    public final ConstraintLayout container;
    /**
     * No setter is declared here, so the field stays null unless a subclass assigns it; getState
     * returns it as is.
     */
    protected TipPill state;

    protected TipInputBindingBase(Object bindingComponent, View root, ImageButton tipButton, CurrencyEditText tipInput, TextView hintText, ConstraintLayout container) {
        // The 0 is ViewDataBinding's count of observable local fields, so no field of the pill is
        // watched for changes.
        super(bindingComponent, root, 0);
        this.tipButton = tipButton;
        this.tipInput = tipInput;
        this.hintText = hintText;
        this.container = container;
    }

    public TipPill getState() {
        return state;
    }

    public static TipInputBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the binding generated for this layout; with attachToRoot false
        // the row is built but not added to root.
        return DataBindingUtil.inflate(inflater, R.layout.row_tip_pill_custom, root, attachToRoot);
    }

    public static TipInputBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_tip_pill_custom, null, false);
    }

    public static TipInputBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
