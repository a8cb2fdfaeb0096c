package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;

/**
 * The binding that the mapper makes for view_delivery_progress_indicator. The layout binds no
 * variable; its views are all tagged, so no view is looked up by id.
 */
public final class ViewDeliveryProgressIndicatorBinding extends DeliveryProgressIndicatorBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final MotionLayout boundView0;
    public long dirtyFlags = -1L;

    public ViewDeliveryProgressIndicatorBinding(DataBindingComponent bindingComponent, View root, MotionLayout dotMotion, View dotView, View trackView) {
        super(bindingComponent, root, dotMotion, dotView, trackView);
        this.boundView0 = dotMotion;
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
