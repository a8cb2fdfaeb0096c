/*
 * Data binding for a row with one text view, which it fills from a StringResourceHolder variable
 * set under id 40. Changes are kept as bits in dirtyFlags, with 1 set by setVariable and 2 set by
 * invalidateAll, and executeBindings consumes them.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.DataBindingComponent;

public final class RowDeliveryListEmptyItemBinding extends FormFieldBinding {
    public static final SparseIntArray idToFlag = new SparseIntArray();
    public long dirtyFlags;

    static {
        idToFlag.put(R.id.tv_message, 2);
    }

    public RowDeliveryListEmptyItemBinding(DataBindingComponent bindingComponent, View view, TextView textView) {
        super(bindingComponent, view, textView);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are read and cleared under the same lock the setters use, so a change made during
        // binding stays pending for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StringResourceHolder holder = (StringResourceHolder) cachedValue;
        // Mask 3 covers both bits, so either a new variable or a full invalidation re-applies the
        // text.
        if ((flags & 3) != 0) {
            ErrorTextBinder.setResourceText((TextView) inputView, holder);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (40 == variableId) {
            cachedValue = (StringResourceHolder) variable;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
            return true;
        }
        return false;
    }
}
