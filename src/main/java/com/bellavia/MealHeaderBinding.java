/*
 * Binds one String to primaryView's text. setVariable stores the value and marks it dirty, and
 * invalidateAll marks everything dirty. executeBindings takes and clears the flags under the lock,
 * then updates the text if either bit was set.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class MealHeaderBinding
extends DataBindingBase4 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.tv_meal_name_header, 2);
    }

    public MealHeaderBinding(DataBindingComponent bindingComponent, View view2, View view3, View view4) {
        super(bindingComponent, view2, view3, view4);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String mealName = (String) this.boundData;
        // Bit 1 comes from setVariable and bit 2 from invalidateAll, so mask 3 applies the text
        // after either one.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText((TextView) this.primaryView, mealName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which replaces any pending bit 1; executeBindings still
            // applies the text because mask 3 covers bit 2.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        // Always reports that no field change occurred.
        return false;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        // Only variable id 40 is accepted, and any other id leaves state alone and returns false.
        // A value that is not a String throws ClassCastException.
        if (40 == n) {
            this.boundData = (String) object;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(40);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
