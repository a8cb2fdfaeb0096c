/*
 * Base binding for fragment_dev_home with a single view, the RecyclerView of developer actions. A
 * subclass passes that view to the protected constructor, and the static inflate and bind methods
 * delegate to DataBindingUtil with this layout.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.R;

/** Generated-form binding base of layout fragment_dev_home: the list of developer actions. */
public abstract class FragmentDevHomeBinding extends ViewDataBinding {
    public final RecyclerView rvActions;

    protected FragmentDevHomeBinding(Object bindingComponent, View root, RecyclerView rvActions) {
        // Passes 0 local fields, so the binding observes no values.
        super(bindingComponent, root, 0);
        this.rvActions = rvActions;
    }

    public static FragmentDevHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_home, root, attachToRoot);
    }

    public static FragmentDevHomeBinding inflate(LayoutInflater inflater) {
        // A null parent with false inflates the root unattached and without parent-based layout
        // parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_home, null, false);
    }

    public static FragmentDevHomeBinding bind(View view) {
        // The view must be the root of a fragment_dev_home layout.
        return DataBindingUtil.bind(view);
    }
}
