/*
 * Base for the data binding of row_extras_empty: a MaterialCardView, a ConstraintLayout and a
 * TextView, set once in the constructor, plus three bound variables (an item, a position and a
 * listener) with no getters here. The static inflate and bind methods create the binding, or
 * attach it to an existing view, through DataBindingUtil.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.google.android.material.card.MaterialCardView;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_extras_empty (views and variables its binding RowExtrasEmptyBinding uses). */
public abstract class RowExtrasEmptyBindingBase extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final ConstraintLayout rootLayout;
    public final TextView textView;
    /**
     * item is typed Object, so any value can be bound to it and a reader has to cast it; like the
     * other two variables, it is null until assigned.
     */
    protected Object item;
    protected Integer position;
    protected AddressItemListener listener;

    protected RowExtrasEmptyBindingBase(Object bindingComponent, View root, MaterialCardView cardView, ConstraintLayout rootLayout, TextView textView) {
        // Zero local fields, so this base registers nothing to observe.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    public static RowExtrasEmptyBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root; false only takes layout params from it.
        return DataBindingUtil.inflate(inflater, R.layout.row_extras_empty, root, attachToRoot);
    }

    public static RowExtrasEmptyBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_extras_empty, null, false);
    }

    public static RowExtrasEmptyBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
