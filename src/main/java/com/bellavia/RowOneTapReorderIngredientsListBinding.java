/*
 * Abstract binding base for the one-tap reorder ingredients row. A concrete subclass finds the six
 * views, passes them to the constructor and fills the three protected variables when it binds. The
 * static inflate and bind methods go through DataBindingUtil with this layout's id, which picks
 * that subclass, so callers receive it under this abstract type.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_one_tap_reorder_ingredients_list (views and variables its binding CartSummaryBinding uses). */
public abstract class RowOneTapReorderIngredientsListBinding extends ViewDataBinding {
    public final ChipotleButton btnContinue;
    public final TextView orderDateView;
    public final TextView addressView;
    public final TextView entreeView;
    public final FrameLayout containerCart;
    public final View viewGrabber;
    /**
     * Package and subclass code reach these three variables directly; this class declares no
     * accessor for them.
     */
    protected ReorderEntree model;
    protected FillingViewModel handler;
    protected AppCountry appCountry;

    protected RowOneTapReorderIngredientsListBinding(Object bindingComponent, View root, ChipotleButton btnContinue, TextView orderDateView, TextView addressView, TextView entreeView, FrameLayout containerCart, View viewGrabber) {
        // The 0 tells the base class that it tracks no observable fields, so a change inside model
        // or handler does not by itself schedule a rebind.
        super(bindingComponent, root, 0);
        this.btnContinue = btnContinue;
        this.orderDateView = orderDateView;
        this.addressView = addressView;
        this.entreeView = entreeView;
        this.containerCart = containerCart;
        this.viewGrabber = viewGrabber;
    }

    public static RowOneTapReorderIngredientsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_one_tap_reorder_ingredients_list, root, attachToRoot);
    }

    public static RowOneTapReorderIngredientsListBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_one_tap_reorder_ingredients_list, null, false);
    }

    public static RowOneTapReorderIngredientsListBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
