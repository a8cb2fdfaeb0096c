/*
 * Abstract data-binding base for the fragment_dev_toolbar layout; its only view field is the
 * actions RecyclerView. Each inflate overload and bind hand the work to DataBindingUtil, which
 * returns the concrete binding for this layout.
 */
package com.bellavia;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout fragment_dev_toolbar (views and variables its binding ActionListBinding uses). */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final RecyclerView rvActions;

    protected ToolbarBinding(Object bindingComponent, View root, RecyclerView rvActions) {
        // The 0 is the count of observable local fields, so this binding tracks none.
        super(bindingComponent, root, 0);
        this.rvActions = rvActions;
    }

    public static ToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_toolbar, root, attachToRoot);
    }

    /**
     * Inflates with no parent and unattached, so the caller must add the root view itself.
     */
    public static ToolbarBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_dev_toolbar, null, false);
    }

    public static ToolbarBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
