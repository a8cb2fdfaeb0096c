/*
 * Event pairing an int restaurantId with a String favoriteName, both public.
 * RestaurantBus.favoriteRestaurantRenamedClicked posts it.
 */
package com.bellavia.ordering.model.event.restaurant;

import com.bellavia.ordering.model.event.Event;

public class FavoriteRestaurantRenamedEvent implements Event {
    public int restaurantId;
    public String favoriteName;

    public FavoriteRestaurantRenamedEvent(int restaurantId, String favoriteName) {
        this.restaurantId = restaurantId;
        this.favoriteName = favoriteName;
    }

}
