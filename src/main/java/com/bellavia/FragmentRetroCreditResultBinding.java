/*
 * Gives typed access to the fragment_retro_credit_result layout. It holds no views and watches no
 * observables, and it is created only through the static inflate and bind helpers, where
 * DataBindingUtil picks the concrete subclass.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_retro_credit_result: its fragment reads no views
 * of it.
 */
public abstract class FragmentRetroCreditResultBinding extends ViewDataBinding {

    protected FragmentRetroCreditResultBinding(Object bindingComponent, View root) {
        // Zero local slots: nothing here is observed.
        super(bindingComponent, root, 0);
    }

    public static FragmentRetroCreditResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_credit_result, root, attachToRoot);
    }

    public static FragmentRetroCreditResultBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_credit_result, null, false);
    }

    public static FragmentRetroCreditResultBinding bind(View view) {
        // Expects a view inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
