package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for reporting the final vertical page position
 */
public class MenuVerticalPageSelectedEvent implements Event {

    public int position;

    /**
     * Holds only the page index, with no offset.
     */
    public MenuVerticalPageSelectedEvent(int position) {
        this.position = position;
    }
}
