/*
 * Data-binding base for the pickup options dialog layout. The inflate and bind helpers return this
 * type, and its one field is the list that shows the options.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_pick_up_options_info_dialog: the list of pickup
 * options.
 */
public abstract class PickUpOptionsInfoBinding extends ViewDataBinding {
    public final RecyclerView rvOptions;

    protected PickUpOptionsInfoBinding(Object bindingComponent, View root, RecyclerView rvOptions) {
        // The 0 means no observable local fields are tracked by this binding.
        super(bindingComponent, root, 0);
        this.rvOptions = rvOptions;
    }

    public static PickUpOptionsInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the dialog layout under root, adding it only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pick_up_options_info_dialog, root, attachToRoot);
    }

    public static PickUpOptionsInfoBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the dialog code attaches the root view.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pick_up_options_info_dialog, null, false);
    }

    public static PickUpOptionsInfoBinding bind(View view) {
        // Wraps a view already inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
