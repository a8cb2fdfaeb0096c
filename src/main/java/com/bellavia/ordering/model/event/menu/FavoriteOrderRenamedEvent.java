package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for telling bag fragment that user named the order.
 */
public class FavoriteOrderRenamedEvent implements Event {

    public boolean didName;
    public String favoriteName;

    /**
     * Same argument order as FavoriteOrderNamedEvent: the flag first, then the name.
     */
    public FavoriteOrderRenamedEvent(boolean didName, String favoriteName) {
        this.favoriteName = favoriteName;
        this.didName = didName;
    }

}
