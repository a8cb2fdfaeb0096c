/*
 * Data-binding base for the pickup restaurant list layout. The static inflate and bind helpers
 * return this type, and its two fields give direct access to the list and the root layout.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.R;

/** Generated-form binding base of layout fragment_pick_up_list: the list of pickup restaurants. */
public abstract class PickUpListBinding extends ViewDataBinding {
    public final RecyclerView rvPickUpList;
    public final ConstraintLayout rootLayout;

    protected PickUpListBinding(Object bindingComponent, View root, RecyclerView rvPickUpList, ConstraintLayout rootLayout) {
        // The 0 tells ViewDataBinding that this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.rvPickUpList = rvPickUpList;
        this.rootLayout = rootLayout;
    }

    public static PickUpListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only uses root's
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pick_up_list, root, attachToRoot);
    }

    public static PickUpListBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add the returned binding's root view
        // itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_pick_up_list, null, false);
    }

    public static PickUpListBinding bind(View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return DataBindingUtil.bind(view);
    }
}
