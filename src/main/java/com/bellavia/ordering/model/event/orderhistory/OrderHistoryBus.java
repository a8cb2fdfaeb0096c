/*
 * Static helpers that wrap their arguments in an event object and hand it to the inherited post. A
 * change to a favorite order is turned into a GetOrderHistoryEvent, so listeners for that event
 * reload the history.
 */
package com.bellavia.ordering.model.event.orderhistory;

import com.bellavia.ordering.model.event.Bus;

public final class OrderHistoryBus extends Bus {
    public static void orderDetailsClicked(String id) {
        post(new OrderDetailsClickedEvent(id));
    }

    public static void favoriteOrderModified() {
        post(new GetOrderHistoryEvent());
    }
}
