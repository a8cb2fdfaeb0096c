package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of view_bag_order_price_summary, the bag's price summary that BagOrderBinding
 * includes and hands its cart view model under two variables (setCartViewModel,
 * setBagViewModel). The layout binds no view of its own; bit 0x1 means the cart model changed,
 * 0x2 the bag model, 0x4 everything is invalid.
 */
public final class BagOrderPriceSummaryBinding extends ViewDataBinding {
    public CartViewModel2 cartViewModel;
    public CartViewModel2 bagViewModel;
    public long dirtyFlags = -1L;

    public BagOrderPriceSummaryBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    public final void setCartViewModel(CartViewModel2 cartViewModel) {
        this.cartViewModel = cartViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public final void setBagViewModel(CartViewModel2 bagViewModel) {
        this.bagViewModel = bagViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The including binding sets both models through their setters.
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
