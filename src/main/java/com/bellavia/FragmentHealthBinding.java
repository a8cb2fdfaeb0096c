/*
 * Abstract binding for a layout holding the health-status RecyclerView. Subclasses implement
 * setStatus to store and bind the flag, and getStatus reads it back.
 */
package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FragmentHealthBinding extends ViewDataBinding {
    public final RecyclerView rvHealthStatus;
    /** The view model's progress flag (HealthState.progress), set by HealthFragment. */
    protected Boolean status;

    public FragmentHealthBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        // The 0 tells the binding base class that it observes no local fields.
        super(bindingComponent, view, 0);
        this.rvHealthStatus = recyclerView;
    }

    public abstract void setStatus(Boolean status);

    public Boolean getStatus() {
        return status;
    }
}
