package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.ordering.R;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_chipotle_button, a layout of several roots that ChipotleButtonV2 inflates into
 * itself: the start icon (the tagged first root), the text and the end icon. The layout has no
 * variables, so there is nothing to rebind.
 */
public final class ViewChipotleButtonBinding extends ViewDataBinding {
    /** Slots of the views found by id; slot 0 is the tagged first root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView endIcon;
    public final ImageView startIcon;
    public final TextView textView;
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.end_icon, 2);
    }

    public ViewChipotleButtonBinding(View[] roots) {
        this(roots, mapBindings(null, roots, 3, null, sViewsWithIds));
    }

    private ViewChipotleButtonBinding(View[] roots, Object[] views) {
        super(null, roots[0], 0);
        this.startIcon = (ImageView) views[0];
        this.textView = (TextView) views[1];
        this.endIcon = (ImageView) views[2];
        this.startIcon.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
