/*
 * Abstract ViewDataBinding base that reorders its constructor arguments for the superclass and
 * adds an untyped viewTag field.
 */
package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public Object viewTag;

    public ItemBinding(int localFieldCount, View view, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }
}
