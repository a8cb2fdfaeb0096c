/*
 * Binds four values to the card's views: a delivered-time string, an EtaInfo and two strings about
 * future orders. setVariable stores a value, sets its dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * bit, or the full-rebind bit, is set, giving each view its value and passing a non-null test to
 * BindingAdapters2.bindVisibility.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.SputEtaView;
import androidx.databinding.DataBindingComponent;

public final class ViewHomeReorderCardBinding extends ReorderCardBinding {

    /**
     * Registers three view ids with the indices 5, 6 and 7; executeBindings never updates these
     * views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_order, 5);
        sViewsWithIds.put(R.id.btn_add_to_bag, 6);
        sViewsWithIds.put(R.id.btn_view_all_orders, 7);
    }
    // one bit per variable, 0x10L requests a full rebind
    public long mDirtyFlags;

    public ViewHomeReorderCardBinding(DataBindingComponent bindingComponent, View root, SputEtaView etaView,
            TextView futureOrderDateTimeView, TextView deliveredTimeView, TextView orderIsFutureTimeView) {
        super(bindingComponent, root, etaView, futureOrderDateTimeView, deliveredTimeView, orderIsFutureTimeView);
    }
    /**
     * Overwrites rather than ORs the flags; because every mask in executeBindings includes 0x10,
     * all four views update on the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
    /**
     * True from any setVariable or invalidateAll until the next executeBindings clears the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Ids 72, 17, 77 and 16 set bits 0x1, 0x2, 0x4 and 0x8; an unknown id returns false and
     * changes nothing, and a value of the wrong type throws ClassCastException before any bit is
     * set.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        if (72 == variableId) {
            mDeliveredTime = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(72);
            requestRebind();
            return true;
        }
        if (17 == variableId) {
            mEtaInfo = (EtaInfo) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(17);
            requestRebind();
            return true;
        }
        if (77 == variableId) {
            mOrderIsFutureTime = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(77);
            requestRebind();
            return true;
        }
        if (16 == variableId) {
            mFutureOrderDateTime = (String) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(16);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setVariable arriving mid-pass
        // leaves its bit set for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deliveredTime = (java.lang.String) mDeliveredTime;
        EtaInfo etaInfo = (EtaInfo) mEtaInfo;
        java.lang.String orderIsFutureTime = (java.lang.String) mOrderIsFutureTime;
        java.lang.String futureOrderDateTime = (java.lang.String) mFutureOrderDateTime;

        boolean javaLangStringNullDeliveredTime = false;
        boolean etaInfoNull = false;
        boolean javaLangStringNullOrderIsFutureTime = false;
        boolean javaLangStringNullFutureOrderDateTime = false;

        // Each mask pairs one variable bit with 0x10. Example: after setVariable(17, eta) the
        // flags are 0x2, so only the 0x12 checks pass and the three text views keep their state.
        if ((dirtyFlags & 0x11L) != 0) {



                // read deliveredTime != null
            javaLangStringNullDeliveredTime = (deliveredTime) != (null);
        }
        if ((dirtyFlags & 0x12L) != 0) {



                // read etaInfo != null
            etaInfoNull = (etaInfo) != (null);
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // read orderIsFutureTime != null
            javaLangStringNullOrderIsFutureTime = (orderIsFutureTime) != (null);
        }
        if ((dirtyFlags & 0x18L) != 0) {



                // read futureOrderDateTime != null
            javaLangStringNullFutureOrderDateTime = (futureOrderDateTime) != (null);
        }
        // The ETA view receives the object even when it is null, and etaInfoNull, which is true
        // for a non-null value, is passed as the visibility flag.
        if ((dirtyFlags & 0x12L) != 0) {

            ((SputEtaView) this.etaView).setEta(etaInfo);
            com.bellavia.BindingAdapters2.bindVisibility((SputEtaView) this.etaView, etaInfoNull, null);
        }
        // Text and visibility change together under the same mask; a null string sets empty text
        // and passes false.
        if ((dirtyFlags & 0x18L) != 0) {

            this.futureOrderDateTimeView.setText(futureOrderDateTime);
            com.bellavia.BindingAdapters2.bindVisibility(this.futureOrderDateTimeView, javaLangStringNullFutureOrderDateTime, null);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.deliveredTimeView.setText(deliveredTime);
            com.bellavia.BindingAdapters2.bindVisibility(this.deliveredTimeView, javaLangStringNullDeliveredTime, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.orderIsFutureTimeView.setText(orderIsFutureTime);
            com.bellavia.BindingAdapters2.bindVisibility(this.orderIsFutureTimeView, javaLangStringNullOrderIsFutureTime, null);
        }
    }
}
