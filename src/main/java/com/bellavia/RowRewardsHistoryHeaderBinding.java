/*
 * Binds a single TextView root to a label string. setLabel stores the text and marks bit 1 dirty,
 * and invalidateAll marks bit 2. After requestRebind, the data-binding framework runs
 * executeBindings, which copies and clears the flags under the lock and writes the label when
 * either bit is set.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Binding of row_rewards_history_header (included twice in the rewards history header), the one the mapper makes for it: its root TextView shows the label (a month range) that the header sets.
 */
public class RowRewardsHistoryHeaderBinding extends ViewDataBinding {
    /**
     * The flags start with every bit set, so hasPendingBindings reports true before the first
     * binding pass.
     */
    private long mDirtyFlags = -1L;
    private final TextView labelView;
    private String mLabel;

    public RowRewardsHistoryHeaderBinding(View root) {
        // Called with one slot and no include or id tables, mapBindings collects only the root,
        // which lands in index 0.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private RowRewardsHistoryHeaderBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        this.labelView = (TextView) bindings[0];
        // This clears the plain tag the layout left on the view. setRootTag then stores this
        // binding on the root so that bind(view) returns it.
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static RowRewardsHistoryHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_history_header, root, attachToRoot);
    }

    public static RowRewardsHistoryHeaderBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_rewards_history_header, null, false);
    }

    public static RowRewardsHistoryHeaderBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing in one locked step means a setLabel that arrives during this pass
        // sets bit 1 again and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // For example, the flags are 2 after construction, and setLabel makes them 3. Since 3 & 3
        // is nonzero, the text is set and the flags end at 0. A null label shows empty text.
        if ((dirtyFlags & 3L) != 0L) {
            labelView.setText(mLabel);
        }
    }
}
