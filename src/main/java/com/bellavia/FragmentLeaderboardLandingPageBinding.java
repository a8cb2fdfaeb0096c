package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_leaderboard_landing_page: the root and the ComposeView (slot 1) that shows the leaderboard. The layout binds no variable, so a pass only clears the flags.
 */
public final class FragmentLeaderboardLandingPageBinding extends ViewDataBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = null;
    public long dirtyFlags;

    public FragmentLeaderboardLandingPageBinding(int localFieldCount, View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, localFieldCount);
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
