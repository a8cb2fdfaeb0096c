/*
 * Data binding for a delivery progress screen that shows either an address list or an included
 * error-with-retry view. The view model arrives through setVariable, and its address-list LiveData
 * is observed as local field 0. Each change sets a dirty bit and requests a rebind.
 * executeBindings reads the list and toggles the two views' visibility, then runs the included
 * error binding. invalidateAll, hasPendingBindings and setLifecycleOwner keep that included
 * binding in step.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ProgressView;
import androidx.databinding.ViewDataBinding;

public final class DeliveryProgressBinding extends AbstractDeliveryProgressBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_ID_MAP;
    public final ErrorViewBinding errorWithRetryBinding;
    /**
     * Bit 1 marks an address-list change, bit 2 a new view model and bit 4 a full refresh set by
     * invalidateAll. executeBindings reads and clears them under the same lock.
     */
    public long dirtyFlags;

    static {
        // There are four binding slots: 0 is the root layout, 1 the RecyclerView, 2 the included
        // error view and 3 the progress view found by ID.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES = includes;
        String[] strArr = new String[]{"view_error_with_retry"};
        includes.setIncludes(0, strArr, new int[]{2}, new int[]{R.layout.view_error_with_retry});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        sparseIntArray.put(R.id.pv_delivery_progress, 3);
    }

    public DeliveryProgressBinding(View view) {
        this(
                view, ViewDataBinding.mapBindings(null, view, 4, INCLUDES, VIEW_ID_MAP));
    }

    private DeliveryProgressBinding(
            View view, Object[] bindings) {
        super(null, view, (ProgressView) bindings[3], (RecyclerView) bindings[1], (ConstraintLayout) bindings[0]);
        // -1 sets every bit, until invalidateAll below replaces it with 4.
        dirtyFlags = -1;
        ErrorViewBinding errorWithRetryBinding = (ErrorViewBinding) bindings[2];
        this.errorWithRetryBinding = errorWithRetryBinding;
        if (errorWithRetryBinding != null) {
            setContainedBinding(errorWithRetryBinding);
        }
        recyclerView.setTag(null);
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        DeliveryAddressViewModel deliveryAddressViewModel;
        boolean isEmpty;
        boolean shown;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        deliveryAddressViewModel = this.viewModel;
        // Any of the three bits triggers the list check. For example, after only setVariable the
        // flags are 2, so visibility is recomputed but the error texts are not set again.
        long changed = flags & 7;
        isEmpty = false;
        if (changed != 0) {
            LiveData addressList = null;
            if (deliveryAddressViewModel != null)
                addressList = deliveryAddressViewModel.getAddressList();
            // Registers the LiveData as local field 0, so later value changes come back through
            // onFieldChange and set bit 1.
            updateLiveDataRegistration(0, addressList);
            // The list shows once there are addresses; the error shows while there are none.
            java.util.List<?> addresses = addressList != null ? (java.util.List<?>) addressList.getValue() : null;
            shown = addresses != null && !addresses.isEmpty();
            isEmpty = !shown;
        } else {
            shown = false;
        }
        // The error icon, body and title are fixed resources, so they are written only on a full
        // refresh.
        if ((flags & 4) != 0) {
            this.errorWithRetryBinding.setIconRes(R.raw.sadacado);
            this.errorWithRetryBinding.setBody(getRoot().getResources().getString(R.string.delivery_unavailable_message_fac));
            this.errorWithRetryBinding.setTitle(getRoot().getResources().getString(R.string.aw_comma_shucks));
        }
        if (changed != 0) {
            BindingAdapters2.setVisible(this.errorWithRetryBinding.getRoot(), isEmpty, null);
            BindingAdapters2.setVisible(this.recyclerView, shown, null);
        }
        // Runs the included error binding's own pending bindings after its values were set above.
        executeBindingsOn(this.errorWithRetryBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.errorWithRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        this.errorWithRetryBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        // Only a change in local field 0 with fieldId 0 sets bit 1; anything else is ignored and
        // returns false.
        if (localFieldId != 0)
            return false;
        LiveData addressList = (LiveData) value;
        if (fieldId != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (82 == variableId) {
            this.viewModel = (DeliveryAddressViewModel) value;
            synchronized (this) {
                dirtyFlags |= 2;
            }
            notifyPropertyChanged(82);
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included binding observe LiveData under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.errorWithRetryBinding.setLifecycleOwner(lifecycleOwner);
    }
}
