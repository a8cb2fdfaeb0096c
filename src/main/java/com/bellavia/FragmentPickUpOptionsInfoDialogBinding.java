/*
 * Binds the pick-up options info dialog's layout and keeps only its options list. The constructor
 * takes the list from a two-slot view array, clears its tag and marks the binding dirty. No
 * variable or observable is bound, so the dirty flag only records whether a pass is pending.
 */
package com.bellavia;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding that the mapper makes for fragment_pick_up_options_info_dialog. The layout binds no
 * variable.
 */
public final class FragmentPickUpOptionsInfoDialogBinding extends PickUpOptionsInfoBinding {
    public long dirtyFlags = -1L;

    public FragmentPickUpOptionsInfoDialogBinding(View root) {
        // With no id table, mapBindings fills slot 0 with the root and slot 1 with the list, both
        // found by their binding tags.
        this(root, mapBindings(null, root, 2, null, null));
    }

    private FragmentPickUpOptionsInfoDialogBinding(View root, Object[] views) {
        super(null, root, (RecyclerView) views[1]);
        rvOptions.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings reports true until the first executeBindings
        // clears it.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The layout has no variables, so every id is refused.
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
        // No local slots exist, so nothing can be marked dirty.
        return false;
    }
}
