/*
 * Immutable value that bundles an order, its menu, a checkout customer type and an integer
 * redemption value, with equals, hashCode and toString built from those four fields.
 */
package com.bellavia;

import com.bellavia.data.network.model.menu.Menu;
import com.bellavia.data.network.model.order.order.Order;

import java.util.Objects;

public final class OrderAndMenuInfo {
    public final Menu menu;
    public final CustomerType checkoutType;
    public final Order order;
    public final int contextualBagRedemptionValue;

    public OrderAndMenuInfo(Order order, Menu menu, CustomerType checkoutType, int redemptionValue) {
        this.order = order;
        this.menu = menu;
        this.checkoutType = checkoutType;
        this.contextualBagRedemptionValue = redemptionValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderAndMenuInfo)) {
            return false;
        }
        OrderAndMenuInfo orderAndMenuInfo = (OrderAndMenuInfo) obj;
        // Order and menu compare with Objects.equals, which accepts nulls; checkoutType compares
        // by reference and the int compares by value.
        if (!Objects.equals(this.order, orderAndMenuInfo.order)) {
            return false;
        }
        if (!Objects.equals(this.menu, orderAndMenuInfo.menu)) {
            return false;
        }
        if (this.checkoutType != orderAndMenuInfo.checkoutType) {
            return false;
        }
        return this.contextualBagRedemptionValue == orderAndMenuInfo.contextualBagRedemptionValue;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order order, menu, checkoutType, value; for
        // example, hashes 1, 2 and 3 with value 4 give ((1*31+2)*31+3)*31+4 = 31810. It calls
        // hashCode on order, menu and checkoutType directly, so hashing needs all three to be
        // non-null.
        return Integer.hashCode(this.contextualBagRedemptionValue) + ((this.checkoutType.hashCode() + ((this.menu.hashCode() + (this.order.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "OrderAndMenuInfo(order=" + this.order + ", menu=" + this.menu + ", checkoutType=" + this.checkoutType + ", contextualBagRedemptionValue=" + this.contextualBagRedemptionValue + ")";
    }
}
