/*
 * Wraps the inflated rewards history view tree without binding any data. It maps the tagged views
 * into slots, hands the list and the toolbar background to its base, and keeps only a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package com.bellavia;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding that the mapper makes for fragment_rewards_history. The layout binds no variable.
 */
public final class FragmentRewardsHistoryBinding extends RewardsHistoryBinding2 {
    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * runs.
     */
    public long dirtyFlags = -1L;

    public FragmentRewardsHistoryBinding(View root) {
        // mapBindings walks the tree under root and fills three slots with tagged views, with no
        // included layouts and no id lookup table.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private FragmentRewardsHistoryBinding(View root, Object[] views) {
        // Slot 2 holds the list and slot 1 the toolbar background; slot 0 is not read here.
        super(null, root, (RecyclerView) views[2], (View) views[1]);
        rvRewardsHistory.setTag(null);
        toolbarBackground.setTag(null);
        // Storing the binding on root lets a later bind on that view return this instance.
        setRootTag(root);
        invalidateAll();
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
