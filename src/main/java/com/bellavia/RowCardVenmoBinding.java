package com.bellavia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_card_venmo, the one the mapper makes for it: the Venmo row of the payment methods, its root only. No code reads its views and it binds no
 * variable, so a pass only clears the flags.
 */
public final class RowCardVenmoBinding extends ViewDataBinding {
    public long dirtyFlags;

    public RowCardVenmoBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    private RowCardVenmoBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
