/*
 * ViewDataBinding base whose constructor takes its arguments in a different order and passes
 * observers, root and field count to the superclass.
 */
package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

public abstract class ViewBindingHolder extends ViewDataBinding {
    public ViewBindingHolder(int localFieldCount, View root, Object localFieldObservers) {
        super(localFieldObservers, root, localFieldCount);
    }
}
