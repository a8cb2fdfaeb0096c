package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for telling Order History Fragment to hide the add to bag button, when a favorite order is null.
 */
public class ShowOrderHistoryAddToBagButtonEvent implements Event {

    public boolean toShow = false;

    /**
     * The field default of false is always overwritten by the constructor.
     */
    public ShowOrderHistoryAddToBagButtonEvent(boolean toShow) {
        this.toShow = toShow;
    }
}
