package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for triggering a list refresh.
 */
public class RefreshListEvent implements Event {

    /**
     * Carries no data. Its type alone triggers the refresh.
     */
    public RefreshListEvent() {
    }
}
