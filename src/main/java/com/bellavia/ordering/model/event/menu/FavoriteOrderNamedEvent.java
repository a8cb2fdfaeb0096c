package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event for telling bag fragment that user named the order.
 */
public class FavoriteOrderNamedEvent implements Event {

    public String favoriteName;
    /**
     * The default false is always overwritten by the constructor.
     */
    public boolean didName = false;

    /**
     * The argument order differs from the field order: the flag comes first, then the name.
     */
    public FavoriteOrderNamedEvent(boolean didName, String favoriteName) {
        this.favoriteName = favoriteName;
        this.didName = didName;
    }
}
