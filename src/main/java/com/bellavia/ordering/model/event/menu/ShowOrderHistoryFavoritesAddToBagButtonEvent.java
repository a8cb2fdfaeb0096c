package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event notifying OrderHistoryFavoritesFragment that the AddToBag button
 * visibility should change
 */
public class ShowOrderHistoryFavoritesAddToBagButtonEvent implements Event {

    public boolean toShow;

    /**
     * Carries only the desired button visibility.
     */
    public ShowOrderHistoryFavoritesAddToBagButtonEvent(boolean toShow) {
        this.toShow = toShow;
    }
}
