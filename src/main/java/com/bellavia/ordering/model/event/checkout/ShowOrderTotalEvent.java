/*
 * Event carrying a preformatted order total string and an optional color int, both read-only
 * through getters.
 */
package com.bellavia.ordering.model.event.checkout;

import com.bellavia.ordering.model.event.Event;

public class ShowOrderTotalEvent implements Event {

    private String orderTotal;
    private int color;

    /**
     * Leaves color at 0, so getColor returns 0 when no color was given.
     */
    public ShowOrderTotalEvent(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public ShowOrderTotalEvent(String orderTotal, int color) {
        this.orderTotal = orderTotal;
        this.color = color;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public int getColor() {
        return color;
    }
}
