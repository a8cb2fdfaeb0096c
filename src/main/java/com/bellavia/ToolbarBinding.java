package com.bellavia;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding ActionListBinding uses). */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected ToolbarBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
