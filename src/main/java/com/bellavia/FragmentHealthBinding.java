package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHealthBinding extends BindingHolder {
    public final RecyclerView recyclerView;

    public FragmentHealthBinding(BindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(0, view, bindingComponent);
        this.recyclerView = recyclerView;
    }
}
