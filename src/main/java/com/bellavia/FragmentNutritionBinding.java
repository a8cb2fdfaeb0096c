package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

/**
 * The binding that the mapper makes for fragment_nutrition. The layout binds no variable.
 */
public final class FragmentNutritionBinding extends NutritionBinding {
    // Every view the binding keeps is tagged, so none is looked up by id.
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;

    public FragmentNutritionBinding(DataBindingComponent bindingComponent, View root, RecyclerView rvNutrition, TextView titleText, TextView subtitleText, ChipotleMotionLayout motionLayout, View viewSeparator1, View viewSeparator2, View viewSeparator3, View viewSeparator4, View viewSeparator5, View viewSeparator6, View viewSeparator7, View viewSeparator8) {
        super(bindingComponent, root, rvNutrition, titleText, subtitleText, motionLayout, viewSeparator1, viewSeparator2, viewSeparator3, viewSeparator4, viewSeparator5, viewSeparator6, viewSeparator7, viewSeparator8);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound; this only clears the pending state.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
