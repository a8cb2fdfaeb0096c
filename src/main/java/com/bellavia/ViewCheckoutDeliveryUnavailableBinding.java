package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding that shows or hides the delivery-unavailable layout from one Boolean variable.
 * Setting the variable marks dirty bit 1, and invalidateAll sets the flags to 2; both request a
 * rebind. executeBindings takes and clears the flags under the instance lock, then applies
 * visibility when either bit is set.
 */
public final class ViewCheckoutDeliveryUnavailableBinding extends BaseBinding2 {
    /**
     * Bit 1 marks the variable as changed and bit 2 marks a full invalidation; it is read and
     * written only inside synchronized(this).
     */
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Filled once at class load, mapping the body text view id to 1.
        sViewsWithIds.put(R.id.tv_delivery_unavailable_body, 1);
    }

    // 83 is the binding id of the delivery-unavailable variable
    @Override // com.bellavia.BaseBinding2
    public final boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the binding unchanged.
        if (83 == variableId) {
            // The cast throws ClassCastException if the value is not a Boolean; null is accepted.
            setDeliveryUnavailable((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override // com.bellavia.BaseBinding2
    public final void setDeliveryUnavailable(Boolean deliveryUnavailable) {
        // The value is stored outside the lock; only the dirty bit is set under it.
        this.mDeliveryUnavailable = deliveryUnavailable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override // com.bellavia.BaseBinding2
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 covers both dirty bits, and safeUnbox turns a null Boolean into false. Example:
        // after invalidateAll the flags are 2, 2 & 3 = 2, so visibility is reapplied from the
        // current value.
        boolean deliveryUnavailable = (dirtyFlags & 3) != 0 ? ViewDataBinding.safeUnbox(this.mDeliveryUnavailable) : false;
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters2.setVisible(this.deliveryUnavailableLayout, deliveryUnavailable, null);
        }
    }

    @Override // com.bellavia.BaseBinding2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return false | (this.mDirtyFlags != 0);
        }
    }

    @Override // com.bellavia.BaseBinding2
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them; a pending bit 1 is dropped, but bit 2
            // still passes the mask in executeBindings.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override // com.bellavia.BaseBinding2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    public ViewCheckoutDeliveryUnavailableBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, constraintLayout);
    }
}
