/*
 * Gives typed access to the fragment_retro_add_order_details layout. The binding keeps no views
 * and observes nothing, and is built only through its static inflate and bind helpers, which let
 * DataBindingUtil choose the concrete subclass.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_retro_add_order_details: its fragment reads no
 * views of it.
 */
public abstract class FragmentRetroAddOrderDetailsBinding extends ViewDataBinding {

    protected FragmentRetroAddOrderDetailsBinding(Object bindingComponent, View root) {
        // Zero local slots, because nothing is observed.
        super(bindingComponent, root, 0);
    }

    public static FragmentRetroAddOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to the given parent.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_add_order_details, root, attachToRoot);
    }

    public static FragmentRetroAddOrderDetailsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_add_order_details, null, false);
    }

    public static FragmentRetroAddOrderDetailsBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
