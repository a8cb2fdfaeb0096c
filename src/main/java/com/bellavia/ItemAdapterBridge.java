package com.bellavia;

/**
 * A view holder that keeps its binding.
 */
public final class ItemAdapterBridge extends androidx.recyclerview.widget.j {
    public final BindingHolder binding;

    public ItemAdapterBridge(BindingHolder bindingHolder) {
        // The holder's item view is the binding's root.
        super(bindingHolder.root);
        this.binding = bindingHolder;
    }
}
