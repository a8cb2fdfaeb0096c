package com.bellavia;

import android.view.View;

/**
 * Binding holder base with no behaviour of its own.
 */
public abstract class ViewBindingHolder extends BindingHolder {
    public ViewBindingHolder(int localFieldCount, View root, Object localFieldObservers) {
        super(localFieldCount, root, localFieldObservers);
    }
}
