/*
 * Shows or hides the fountain-drinks-undeliverable layout from a Boolean that the including
 * binding passes in. setUndeliverableVisible stores the value, sets dirty bit 1 and requests a
 * rebind. The rebind pass makes the root VISIBLE only for Boolean.TRUE, and GONE otherwise. The
 * listener is stored for callers but is not attached to any view here. There are no observed
 * fields and no variable ids, so the typed setters are the only inputs.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

/**
 * Binding of view_checkout_delivery_fountain_drinks_undeliverable (included in the delivery checkout), the one the mapper makes for it: its including binding hands it a listener and whether it shows; it shows when told to.
 */
public class ViewCheckoutDeliveryFountainDrinksUndeliverableBinding extends ViewDataBinding {
    protected CallbackListener undeliverableListener;
    protected Boolean undeliverableVisible;
    /**
     * Initialised to -1 so hasPendingBindings is already true during construction; invalidateAll
     * then sets it to exactly 1.
     */
    private long mDirtyFlags = -1L;

    public ViewCheckoutDeliveryFountainDrinksUndeliverableBinding(View root) {
        // One slot is mapped, and it holds the root view itself.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));
    }

    private ViewCheckoutDeliveryFountainDrinksUndeliverableBinding(View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to react to and returns false.
        super((Object) null, root, 0);
        ((View) bindings[0]).setTag(null);
        // Links the root to this binding once the mapping tag has been cleared, which lets a later
        // bind on the root return this instance.
        setRootTag(root);
        // Schedules the first pass, which leaves the root GONE until a TRUE visibility arrives.
        invalidateAll();
    }

    public static ViewCheckoutDeliveryFountainDrinksUndeliverableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_fountain_drinks_undeliverable, root, attachToRoot);
    }

    public static ViewCheckoutDeliveryFountainDrinksUndeliverableBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_checkout_delivery_fountain_drinks_undeliverable, null, false);
    }

    public static ViewCheckoutDeliveryFountainDrinksUndeliverableBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public void setUndeliverableListener(CallbackListener undeliverableListener) {
        // Nothing is marked dirty here, because no binding reads the listener.
        this.undeliverableListener = undeliverableListener;
    }

    public CallbackListener getUndeliverableListener() {
        return undeliverableListener;
    }

    public void setUndeliverableVisible(Boolean undeliverableVisible) {
        // The value is written first, then the bit is set under the lock and a rebind is
        // requested, so the pending pass sees the new value.
        this.undeliverableVisible = undeliverableVisible;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    public Boolean getUndeliverableVisible() {
        return undeliverableVisible;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because bit 1 is the only flag this binding
            // uses.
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
        // Returns false for every id; setUndeliverableVisible is the only path that changes
        // visibility.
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
        // Only Boolean.TRUE shows the layout. Null, for example before the including binding sets
        // anything, and FALSE both give GONE, so the layout takes no space.
        getRoot().setVisibility(Boolean.TRUE.equals(undeliverableVisible) ? View.VISIBLE : View.GONE);
    }
}
