/*
 * Gives typed access to the no-network layout: the inflate overloads and bind let DataBindingUtil
 * build the concrete binding for fragment_no_network, and the constructor keeps the layout's
 * ScanFabView in a final field.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ScanFabView;

/** Generated-form binding base of layout fragment_no_network: the no-network view its fragment hands the listener. */
public abstract class NoNetworkBinding extends ViewDataBinding {
    public final ScanFabView noNetworkView;

    protected NoNetworkBinding(Object bindingComponent, View root, ScanFabView noNetworkView) {
        // Zero is the count of observable fields the base class tracks, so this binding watches
        // none.
        super(bindingComponent, root, 0);
        this.noNetworkView = noNetworkView;
    }

    public static NoNetworkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_no_network, root, attachToRoot);
    }

    public static NoNetworkBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_no_network, null, false);
    }

    public static NoNetworkBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
