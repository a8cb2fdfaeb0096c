package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for notifying start order dialog to close.
 */
public class EnableAddToBagClickEvent implements Event {

    /**
     * Carries no data. Its type alone is the signal.
     */
    public EnableAddToBagClickEvent() {

    }

}
