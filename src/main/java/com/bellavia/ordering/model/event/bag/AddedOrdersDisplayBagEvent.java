/*
 * Data-free event signalling that added orders should be shown in the bag.
 */
package com.bellavia.ordering.model.event.bag;

import com.bellavia.ordering.model.event.Event;

public class AddedOrdersDisplayBagEvent implements Event {

    public AddedOrdersDisplayBagEvent() {
    }
}
