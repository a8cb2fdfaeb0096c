/*
 * Event pairing an int restaurantId with a String favoriteName, both public.
 * RestaurantBus.favoriteRestaurantNamedClicked posts it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class FavoriteRestaurantNamedEvent implements Event {
    public int restaurantId;
    public String favoriteName;

    public FavoriteRestaurantNamedEvent(int restaurantId, String favoriteName) {
        this.restaurantId = restaurantId;
        this.favoriteName = favoriteName;
    }

}
