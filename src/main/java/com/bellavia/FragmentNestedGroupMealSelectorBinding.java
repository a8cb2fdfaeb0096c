package com.bellavia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding that the mapper makes for fragment_nested_group_meal_selector: the meal list of a
 * nested group with its header; the fragment fills the list. The layout binds only its view model.
 */
public final class FragmentNestedGroupMealSelectorBinding extends BaseRewardsViewHolder {
    public long dirtyFlags = -1L;

    public FragmentNestedGroupMealSelectorBinding(View root) {
        this(root, mapBindings(null, root, 8, null, null));
    }

    private FragmentNestedGroupMealSelectorBinding(View root, Object[] views) {
        super(null, root, (ImageButton) views[1], (ImageButton) views[2], (ImageView) views[3], (RecyclerView) views[4], (TextView) views[5], (TextView) views[6], (View) views[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (82 == variableId) {
            this.adapter = (com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorViewModel) value;
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing in the layout reads the view model; this only clears the pending state.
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
