/*
 * Base for the data binding of the row_autocomplete_search layout. It holds the row's three views,
 * set once in the constructor, and three bound variables: a listener, a Place and an index. Its
 * static factories either inflate the layout or wrap a view that is already inflated, and in both
 * cases DataBindingUtil returns the concrete binding.
 */
package com.bellavia;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.data.network.model.geocode.Place;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_autocomplete_search (views and variables its binding RowAutocompleteSearchBinding uses). */
public abstract class RowAutocompleteSearchBindingBase extends ViewDataBinding {
    public final ConstraintLayout wcastProgressBarConstraintLayout;
    public final TextView primaryTextView;
    public final TextView secondaryTextView;
    /**
     * These variables have no accessors in this base, so only subclasses read or set them, and
     * each one stays null until it is assigned.
     */
    protected AddressItemListener accountActions;
    protected Place place;
    protected Integer index;

    protected RowAutocompleteSearchBindingBase(Object bindingComponent, View root, ConstraintLayout wcastProgressBarConstraintLayout, TextView primaryTextView, TextView secondaryTextView) {
        // The zero means this base registers no observable local fields to watch.
        super(bindingComponent, root, 0);
        this.wcastProgressBarConstraintLayout = wcastProgressBarConstraintLayout;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    public static RowAutocompleteSearchBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_autocomplete_search, root, attachToRoot);
    }

    public static RowAutocompleteSearchBindingBase inflate(LayoutInflater inflater) {
        // A null parent with false creates the row detached, and its root gets no layout params
        // from a container.
        return DataBindingUtil.inflate(inflater, R.layout.row_autocomplete_search, null, false);
    }

    public static RowAutocompleteSearchBindingBase bind(View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return DataBindingUtil.bind(view);
    }
}
