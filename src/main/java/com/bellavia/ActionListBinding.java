/*
 * Data binding for a layout whose only mapped view is the rv_actions RecyclerView, handed to
 * ToolbarBinding. The layout has no binding expressions. executeBindings only clears the dirty
 * mask, and no observable change ever marks it dirty again. The one variable it takes is id 82.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarViewModel;
import androidx.databinding.DataBindingComponent;

public final class ActionListBinding extends ToolbarBinding {
    /**
     * Maps the rv_actions view id to binding slot 1, so the view can be found among the inflated
     * views and passed to the superclass constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_actions, 1);
    }

    public ActionListBinding(DataBindingComponent bindingComponent, View view, RecyclerView recyclerView) {
        super(bindingComponent, view, recyclerView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 is the only bit this binding uses. A nonzero mask makes hasPendingBindings
            // report true until the next executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable ids other than 82 are refused with false. For id 82, a value that is not a
        // ToolbarViewModel throws ClassCastException in the cast below.
        if (82 != variableId) {
            return false;
        }
        // The variable is accepted but this layout binds nothing from it
        ToolbarViewModel viewModel = (ToolbarViewModel) variable;
        return true;
    }
}
