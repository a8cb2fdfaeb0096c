/*
 * Data binding for the order pricing block, fed by an ArrivalViewModel. The view model's selected
 * restaurant, items and current order LiveData are observed as local fields 0, 1 and 2. Their
 * changes, a new view model or invalidateAll set bits in dirtyFlags, and requestRebind leads to
 * executeBindings. executeBindings snapshots those bits, derives display strings and flags from
 * the order and the restaurant's country, and pushes each value only to the views whose inputs
 * changed.
 */
package com.bellavia;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.data.network.model.order.order.Discount;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import com.bellavia.ordering.ui.view.OrderSubtotalTaxDeliveryView;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;

public final class ViewPricingFieldsBinding extends ViewDataBinding {
    public final RecyclerView discountView;
    public final HorizontalTitleSubTitleView recyclerView;
    public final HorizontalTitleSubTitleView deliveryView;
    /**
     * Bits: 1 selected restaurant, 2 items, 4 current order, 8 view model and 16 everything. Reads
     * and writes synchronize on this.
     */
    public long dirtyFlags;
    public final HorizontalTitleSubTitleView summaryView;
    public final OrderSubtotalTaxDeliveryView taxView;
    public ArrivalViewModel viewModel;

    public ViewPricingFieldsBinding(DataBindingComponent bindingComponent, View view, RecyclerView discountView, HorizontalTitleSubTitleView recyclerView, HorizontalTitleSubTitleView deliveryView, HorizontalTitleSubTitleView summaryView, OrderSubtotalTaxDeliveryView taxView) {
        // 3 is the count of observed local fields: restaurant, items and order.
        super(bindingComponent, view, 3);
        this.discountView = discountView;
        this.recyclerView = recyclerView;
        this.deliveryView = deliveryView;
        this.summaryView = summaryView;
        this.taxView = taxView;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArrivalViewModel arrivalViewModel = this.viewModel;
        boolean hasItems = false;
        Order order;
        AppCountry appCountry;
        String nonRewardAmount;
        String subtotal;
        String appliedAmount;
        String discountName;
        boolean hasAppliedDiscount;
        boolean hasNonRewardDiscount;
        String discountCode;
        // Each mask ORs input bits: 29 = 1|4|8|16, 28 = 4|8|16, 26 = 2|8|16, 25 = 1|8|16, and 31
        // covers all of them. For example, dirtyFlags 1 matches 29 and 25, so amounts, subtotal
        // and display country refresh while left labels and visibility stay as they were.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 29) != 0) {
                LiveData restaurantField;
                LiveData orderField;
                if (arrivalViewModel != null) {
                    restaurantField = arrivalViewModel.getSelectedRestaurant();
                    orderField = arrivalViewModel.getCurrentOrder();
                } else {
                    orderField = null;
                    restaurantField = null;
                }
                // Registering each LiveData under its local id routes its changes back through
                // onFieldChange, where ids 0 and 2 set bits 1 and 4. A null view model registers
                // null for both.
                updateLiveDataRegistration(0, restaurantField);
                updateLiveDataRegistration(2, orderField);
                RestaurantItem restaurantItem = restaurantField != null ? (RestaurantItem) restaurantField.getValue() : null;
                order = orderField != null ? (Order) orderField.getValue() : null;
                appCountry = restaurantItem != null ? restaurantItem.getBaseCountry() : null;
                Discount nonRewardDiscount;
                Double nonRewardValue;
                // The non-reward amount needs an order, a non-reward discount and a non-null
                // amount; if any link is missing it is null.
                if (order != null && (nonRewardDiscount = OrderAndUiUtils.getNonRewardDiscount(order)) != null
                        && (nonRewardValue = nonRewardDiscount.getDiscountAmount()) != null) {
                    nonRewardAmount = NumberFormatUtils.formatSigned(nonRewardValue, appCountry);
                } else {
                    nonRewardAmount = null;
                }
                Double mealsPrice;
                if (order != null && (mealsPrice = order.getOrderMealsExtendedPrice()) != null) {
                    subtotal = NumberFormatUtils.formatNumber(mealsPrice, appCountry);
                } else {
                    subtotal = null;
                }
                Discount appliedDiscount = OrderAndUiUtils.getAppliedDiscount(order);
                Double appliedValue;
                if (appliedDiscount != null && (appliedValue = appliedDiscount.getDiscountAmount()) != null) {
                    appliedAmount = NumberFormatUtils.formatSigned(appliedValue, appCountry);
                } else {
                    appliedAmount = null;
                }
                // These labels and flags are only worked out when the order, view model or a full
                // refresh is pending. A restaurant-only change leaves them at defaults, and the
                // mask-28 block that would use them is skipped as well.
                if ((dirtyFlags & 28) != 0) {
                    hasNonRewardDiscount = (order != null ? OrderAndUiUtils.getNonRewardDiscount(order) : null) != null;
                    Discount appliedDiscount2 = OrderAndUiUtils.getAppliedDiscount(order);
                    if (appliedDiscount2 != null) {
                        discountName = appliedDiscount2.getDiscountName();
                    } else {
                        discountName = null;
                    }
                    // With no applied discount, setLeftLabelText receives an empty string rather
                    // than null.
                    if (discountName == null) {
                        discountName = "";
                    }
                    hasAppliedDiscount = OrderAndUiUtils.getAppliedDiscount(order) != null;
                    discountCode = OrderAndUiUtils.getDiscountCode(order);
                } else {
                    hasAppliedDiscount = false;
                    hasNonRewardDiscount = false;
                    discountName = null;
                    discountCode = null;
                }
            } else {
                // When only the items bit is set, the order values stay null and false, and every
                // block that uses them is masked off.
                hasAppliedDiscount = false;
                hasNonRewardDiscount = false;
                order = null;
                appCountry = null;
                nonRewardAmount = null;
                subtotal = null;
                appliedAmount = null;
                discountName = null;
                discountCode = null;
            }
            if ((26 & dirtyFlags) != 0) {
                LiveData itemsField = arrivalViewModel != null ? arrivalViewModel.getItems() : null;
                updateLiveDataRegistration(1, itemsField);
                List list = itemsField != null ? (List) itemsField.getValue() : null;
                // A null list leaves isEmpty false, so hasItems is true; only a non-null empty
                // list gives false.
                boolean isEmpty = false;
                if (list != null) {
                    isEmpty = list.isEmpty();
                }
                hasItems = !isEmpty;
            }
        } else {
            hasNonRewardDiscount = false;
            hasAppliedDiscount = false;
            order = null;
            appCountry = null;
            nonRewardAmount = null;
            subtotal = null;
            appliedAmount = null;
            discountName = null;
            discountCode = null;
        }
        if ((26 & dirtyFlags) != 0) {
            BindingAdapters2.setVisible(this.discountView, hasItems, null);
        }
        // recyclerView carries the applied discount's name and amount, and deliveryView the
        // discount code and non-reward amount. Each one's visibility follows whether its discount
        // exists.
        if ((28 & dirtyFlags) != 0) {
            this.recyclerView.setLeftLabelText(discountName);
            BindingAdapters2.setVisible(this.recyclerView, hasAppliedDiscount, null);
            this.deliveryView.setLeftLabelText(discountCode);
            BindingAdapters2.setVisible(this.deliveryView, hasNonRewardDiscount, null);
            this.taxView.setOrder(order);
        }
        if ((dirtyFlags & 29) != 0) {
            this.recyclerView.setRightLabelText(appliedAmount);
            this.deliveryView.setRightLabelText(nonRewardAmount);
            this.summaryView.setRightLabelText(subtotal);
        }
        if ((dirtyFlags & 25) != 0) {
            this.taxView.setDisplayCountry(appCountry);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public final void setViewModel(ArrivalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask, so a new view model refreshes all views on the next pass.
            this.dirtyFlags |= 8;
        }
        // 82 is the same variable id that setVariable accepts.
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (82 != variableId) {
            return false;
        }
        setViewModel((ArrivalViewModel) variable);
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 16 rather than ORing it in. Bit 16 is in every mask, so the next pass
            // recomputes and sets every view.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 counts. For local ids 0, 1 and 2 it sets bits 1, 2 and 4 and returns
        // true; any other pair returns false.
        if (localFieldId == 0) {
            LiveData observableData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            LiveData observableData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (localFieldId != 2) {
            return false;
        }
        LiveData observableData = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }
}
