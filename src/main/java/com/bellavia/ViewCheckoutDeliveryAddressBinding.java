/*
 * Keeps only a dirty flag for the delivery address layout. The constructor maps the single root
 * view, clears the tag left on it, registers itself as the root's binding and invalidates, which
 * schedules a first rebind. The address view model is stored but no binding reads it. setVariable
 * rejects every id, so a rebind pass only clears the flag.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Binding of view_checkout_delivery_address (included in the delivery checkout), the one the mapper makes for it: it keeps the view model that its including binding hands it; the code reads no views of this layout.
 */
public class ViewCheckoutDeliveryAddressBinding extends ViewDataBinding {
    protected BaseCheckoutViewModel addressViewModel;
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ViewCheckoutDeliveryAddressBinding(View root) {
        // One slot with no include or id tables, so bindings[0] is just the root view.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ViewCheckoutDeliveryAddressBinding(View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super((Object) null, root, 0);
        ((View) bindings[0]).setTag(null);
        // Done after the mapping tag is cleared, so that a later DataBindingUtil.bind or
        // getBinding on the root finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    public static ViewCheckoutDeliveryAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_address, root, attachToRoot);
    }

    public static ViewCheckoutDeliveryAddressBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_address, null, false);
    }

    public static ViewCheckoutDeliveryAddressBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public void setAddressViewModel(BaseCheckoutViewModel addressViewModel) {
        // Marks nothing dirty and requests no rebind, because nothing in executeBindings depends
        // on this value.
        this.addressViewModel = addressViewModel;
    }

    public BaseCheckoutViewModel getAddressViewModel() {
        return addressViewModel;
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under this object's lock because invalidateAll and the rebind pass
        // may run from different call paths.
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
        // Returning false reports the id as unknown, so generic variable setting is ignored here;
        // only the typed setter stores the view model.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
