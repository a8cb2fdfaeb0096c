package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event announcing that the Menu fragment is visible.
 */
public class MenuFragmentVisibleEvent implements Event {

    /**
     * Carries no data. Its type alone announces visibility.
     */
    public MenuFragmentVisibleEvent() {

    }
}
