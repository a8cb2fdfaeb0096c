package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * The mapper's binding of view_expanded_order_info: every view sits in a tagged slot (buttons 7 to
 * 10, the card at 0, the icon at 1, the texts at 2 to 6 and 11). The layout binds no expression
 * from the two variables; setting one marks the binding dirty and schedules a pass.
 */
public final class ViewExpandedOrderInfoBinding extends ExpandedOrderInfoBinding {
    public long dirtyFlags;

    public ViewExpandedOrderInfoBinding(DataBindingComponent bindingComponent, View root, ChipotleButton btnImHere, ChipotleButton btnOrderDetails, ChipotleButton btnOrderDetails2, ChipotleButton btnRateOrder, CardView cardView, ImageView iconView, TextView statusText, TextView addressText, TextView etaText, TextView headerText, TextView helpText, TextView estimateText) {
        super(bindingComponent, root, 0, btnImHere, btnOrderDetails, btnOrderDetails2, btnRateOrder, cardView, iconView, statusText, addressText, etaText, headerText, helpText, estimateText);
    }

    @Override
    public void setOrderDetails(OrderDetails orderDetails) {
        mOrderDetails = orderDetails;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setIsAuthenticated(Boolean isAuthenticated) {
        mIsAuthenticated = isAuthenticated;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
