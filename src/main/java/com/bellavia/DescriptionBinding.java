/*
 * Data binding that shows a foodprint description in one TextView. setViewModel, or setVariable
 * with id 40, stores the FoodprintValue and marks bit 1, and invalidateAll marks bit 2.
 * executeBindings clears the bits and pushes the description resource when either bit is set. It
 * observes no LiveData, so onFieldChange never asks for a rebind.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class DescriptionBinding extends ViewDataBinding {
    public FoodprintValue viewModel;
    public long dirtyFlags;
    public final TextView descriptionView;

    public DescriptionBinding(DataBindingComponent bindingComponent, View view, TextView descriptionView) {
        super(bindingComponent, view, 0);
        this.descriptionView = descriptionView;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (40 != variableId) {
            return false;
        } else {
            this.setViewModel((FoodprintValue) variable);
            return true;
        }
    }

    public final void setViewModel(FoodprintValue viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(40);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        FoodprintValue foodprintValue = this.viewModel;
        StringResourceHolder description = null;
        // Mask 3 covers the view model bit (1) and the full-rebind bit (2).
        long changed = dirtyFlags & 3;
        if (changed != 0) {
            Foodprint foodprint = null;
            if (foodprintValue != null) {
                foodprint = foodprintValue.getFoodprint();
            }

            // A null view model or a null foodprint leaves description null, and that null is
            // still passed to setTextResource.
            if (foodprint != null) {
                description = foodprint.getDescription();
            }
        }

        if (changed != 0) {
            ErrorTextBinder.setTextResource(this.descriptionView, description);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
