package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for the user selecting 'Menu' from the hamburger menu.
 */
public class MenuNavigationEvent implements Event {

    /**
     * Carries no data. Its type alone signals the navigation.
     */
    public MenuNavigationEvent() {

    }
}
