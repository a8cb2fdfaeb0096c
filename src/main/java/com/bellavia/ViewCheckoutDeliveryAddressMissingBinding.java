/*
 * Shows or hides the address-missing layout from a Boolean that the including binding passes in.
 * setAddressMissingVisible stores the value, sets dirty bit 1 and requests a rebind. The rebind
 * pass then makes the root VISIBLE only for Boolean.TRUE and GONE in every other case. The
 * listener is only stored, and no view of this layout is wired to it. setVariable rejects all ids,
 * so the typed setters are the only way in.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Binding of view_checkout_delivery_address_missing (included in the delivery checkout), the one the mapper makes for it: its including binding hands it a listener and whether it shows; it shows when told to.
 */
public class ViewCheckoutDeliveryAddressMissingBinding extends ViewDataBinding {
    protected CallbackListener addressMissingListener;
    protected Boolean addressMissingVisible;
    /**
     * All bits set at start, so the binding counts as pending until its first rebind clears the
     * flag.
     */
    private long mDirtyFlags = -1L;

    public ViewCheckoutDeliveryAddressMissingBinding(View root) {
        // Maps a single slot, the root, with no include or id tables.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ViewCheckoutDeliveryAddressMissingBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        ((View) bindings[0]).setTag(null);
        // Registers this binding on the root after its mapping tag is cleared, so DataBindingUtil
        // can look it up from the view.
        setRootTag(root);
        // The first pass this schedules hides the root, because the visible flag is still null at
        // that point.
        invalidateAll();
    }

    public static ViewCheckoutDeliveryAddressMissingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_address_missing, root, attachToRoot);
    }

    public static ViewCheckoutDeliveryAddressMissingBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_address_missing, null, false);
    }

    public static ViewCheckoutDeliveryAddressMissingBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public void setAddressMissingListener(CallbackListener addressMissingListener) {
        // Stored without a rebind request, since executeBindings never reads the listener.
        this.addressMissingListener = addressMissingListener;
    }

    public CallbackListener getAddressMissingListener() {
        return addressMissingListener;
    }

    public void setAddressMissingVisible(Boolean addressMissingVisible) {
        // The value is stored before the flag is set and the rebind requested, so the scheduled
        // pass reads the new value.
        this.addressMissingVisible = addressMissingVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public Boolean getAddressMissingVisible() {
        return addressMissingVisible;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Every id is rejected, so the flag changes only through setAddressMissingVisible.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Both null and FALSE give GONE. For example, setAddressMissingVisible(null) followed by a
        // rebind hides the root and frees its layout space.
        getRoot().setVisibility(Boolean.TRUE.equals(addressMissingVisible) ? View.VISIBLE : View.GONE);
    }
}
