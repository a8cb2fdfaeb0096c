package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base that can also carry an arbitrary view tag.
 */
public abstract class ItemBinding extends ViewDataBinding {
    public Object viewTag;

    public ItemBinding(int i, View view, Object obj) {
        super(obj, view, i);
    }
}
