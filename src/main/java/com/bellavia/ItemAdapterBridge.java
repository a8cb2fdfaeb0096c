/*
 * RecyclerView ViewHolder whose item view is the binding's root, keeping the binding for later
 * updates.
 */
package com.bellavia;

import androidx.databinding.ViewDataBinding;

public final class ItemAdapterBridge extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ViewDataBinding binding;

    public ItemAdapterBridge(ViewDataBinding bindingHolder) {
        super(bindingHolder.getRoot());
        this.binding = bindingHolder;
    }
}
