/*
 * Marker event with no fields; OrderHistoryBus.favoriteOrderModified posts it after a favorite
 * order changes.
 */
package com.bellavia.ordering.model.event.orderhistory;

import com.bellavia.ordering.model.event.Event;

public class GetOrderHistoryEvent implements Event {
}
