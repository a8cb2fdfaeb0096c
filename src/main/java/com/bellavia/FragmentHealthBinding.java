package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentHealthBinding extends ViewDataBinding {
    public final RecyclerView rvHealthStatus;

    public FragmentHealthBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, 0);
        this.rvHealthStatus = recyclerView;
    }
}
