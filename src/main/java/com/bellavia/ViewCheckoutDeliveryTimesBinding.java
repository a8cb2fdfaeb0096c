package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Binding of view_checkout_delivery_times (included in the delivery checkout), written as its
 * address twin ViewCheckoutDeliveryAddressBinding: it keeps what its including binding hands it
 * (the view model, the delivery times state and options, whether delivery is available); the code
 * reads no views of this layout.
 */
public class ViewCheckoutDeliveryTimesBinding extends ViewDataBinding {
    protected BaseCheckoutViewModel timesViewModel;
    protected DeliveryTimesState timesState;
    protected Object timeOptions;
    protected boolean deliveryAvailable;
    private long mDirtyFlags = -1L;

    public ViewCheckoutDeliveryTimesBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ViewCheckoutDeliveryTimesBinding(View root, Object[] bindings) {
        super((Object) null, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewCheckoutDeliveryTimesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_times, root, attachToRoot);
    }

    public static ViewCheckoutDeliveryTimesBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_times, null, false);
    }

    public static ViewCheckoutDeliveryTimesBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public void setTimesViewModel(BaseCheckoutViewModel timesViewModel) {
        this.timesViewModel = timesViewModel;
    }

    public BaseCheckoutViewModel getTimesViewModel() {
        return timesViewModel;
    }

    public void setTimesState(DeliveryTimesState timesState) {
        this.timesState = timesState;
    }

    public DeliveryTimesState getTimesState() {
        return timesState;
    }

    public void setTimeOptions(Object timeOptions) {
        this.timeOptions = timeOptions;
    }

    public Object getTimeOptions() {
        return timeOptions;
    }

    public void setDeliveryAvailable(boolean deliveryAvailable) {
        this.deliveryAvailable = deliveryAvailable;
    }

    public boolean getDeliveryAvailable() {
        return deliveryAvailable;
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
    }
}
