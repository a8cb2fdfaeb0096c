package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_scan_fab: the FrameLayout root and the ComposeView (slot 3) of the scan
 * button; the card layout (slot 1) and its guideline (slot 2) are only looked up. No variable is
 * bound.
 */
public final class FragmentScanFabBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags;
    public final FrameLayout rootLayout;
    public final ComposeView composeView;

    public FragmentScanFabBinding(DataBindingComponent bindingComponent, View root, FrameLayout rootLayout, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.composeView = composeView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
