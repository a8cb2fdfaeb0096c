/*
 * Gives typed access to the fragment_retro_credit_intro layout. It stores no views and has no
 * observable slots, and instances come only from the static inflate and bind helpers, which
 * resolve the concrete binding through DataBindingUtil.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_retro_credit_intro: its fragment reads no views of
 * it.
 */
public abstract class FragmentRetroCreditIntroBinding extends ViewDataBinding {

    protected FragmentRetroCreditIntroBinding(Object bindingComponent, View root) {
        // No local slots are reserved, since nothing is observed.
        super(bindingComponent, root, 0);
    }

    public static FragmentRetroCreditIntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_credit_intro, root, attachToRoot);
    }

    public static FragmentRetroCreditIntroBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_credit_intro, null, false);
    }

    public static FragmentRetroCreditIntroBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
