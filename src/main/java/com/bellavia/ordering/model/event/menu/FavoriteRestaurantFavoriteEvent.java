package com.bellavia.ordering.model.event.menu;

import com.bellavia.ordering.model.event.Event;

/**
 * Event that the FavoriteRestaurantFragment favorites a Restaurant.
 */
public class FavoriteRestaurantFavoriteEvent implements Event {

    public int restaurantId;

    /**
     * The restaurant id is passed as an int with no range check.
     */
    public FavoriteRestaurantFavoriteEvent(int restaurantId) {
        this.restaurantId = restaurantId;
    }

}
