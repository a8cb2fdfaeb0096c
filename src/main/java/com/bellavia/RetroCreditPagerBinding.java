/*
 * Inflates or attaches the retro-credit pager layout through DataBindingUtil and returns it typed
 * as this binding; it declares no views or variables, so callers use only its root.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Generated-form binding base of layout fragment_retro_credit_pager: its fragment reads no views of
 * it.
 */
public abstract class RetroCreditPagerBinding extends ViewDataBinding {

    protected RetroCreditPagerBinding(Object bindingComponent, View root) {
        // Zero observable fields: nothing in this binding is watched for changes.
        super(bindingComponent, root, 0);
    }

    public static RetroCreditPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_credit_pager, root, attachToRoot);
    }

    public static RetroCreditPagerBinding inflate(LayoutInflater inflater) {
        // A null parent and false attach leave the root unattached, so the caller adds it to a
        // container itself.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_retro_credit_pager, null, false);
    }

    public static RetroCreditPagerBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
