/*
 * Binds a footer row's TextView to the text of a StringResourceHolder. setVariable stores the
 * holder and sets dirty bit 1. executeBindings takes and clears the flags under the lock, then
 * writes the text when bit 1 or bit 4 is set. invalidateAll sets bit 4, so a full rebind still
 * refreshes the text even if no holder change was recorded.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.DataBindingComponent;

public final class RowFooterTextBinding extends FormFieldBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 40 carries the message holder; returning false for unknown ids tells the
        // caller the variable does not belong to this binding.
        if (40 == variableId) {
            cachedValue = (StringResourceHolder) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }
        if (52 == variableId) {
            Integer truncation = (Integer) value;
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a setVariable that arrives mid-bind marks
            // the flags again and is picked up by the next pass.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        StringResourceHolder holder = (StringResourceHolder) cachedValue;
        // The mask 5 combines bit 1 from setVariable and bit 4 from invalidateAll.
        if ((dirty & 5L) != 0L) {
            ErrorTextBinder.setResourceText((TextView) inputView, holder);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) return false;
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int field, Object value, int index) {
        return false;
    }

    static {
        VIEW_ID_MAP.put(R.id.tv_message, 2);
    }

    public RowFooterTextBinding(DataBindingComponent component, View root, TextView textView) {
        super(component, root, textView);
    }
}
